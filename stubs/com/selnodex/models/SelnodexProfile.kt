// Stand-in for com.selnodex.models.SelnodexProfile (the Selnodex user profile).
package com.selnodex.models

class SelnodexProfile
