/*
 * Builds two fixed catalogs of AppModel entries, each pairing a drawable resource, a display label
 * and an Android package name, in that constructor order. Both methods are static and keep no
 * state: every call allocates a new ArrayList, so a caller may sort, filter or remove items from
 * its copy without changing what the next call returns. The two catalogs are built independently,
 * and one package name appears in both.
 */
package com.norvedex.radar.mapapp22.util;

import com.norvedex.radar.mapapp22.R;
import com.norvedex.radar.mapapp22.model.AppModel;

import java.util.ArrayList;

public class DataHelper {
    /**
     * Returns 14 entries in insertion order; reordering these lines changes the order every caller
     * receives.
     */
    public static ArrayList<AppModel> getNavigationApps(){
        ArrayList<AppModel> list = new ArrayList<>();
        list.add(new AppModel(R.drawable.ic_google_maps,"Google Maps","com.google.android.apps.maps"));
        list.add(new AppModel(R.drawable.ic_waze,"Waze - GPS, Maps","com.waze"));
        list.add(new AppModel(R.drawable.ic_yandex,"Yandex.Navigator","ru.yandex.yandexnavi"));
        list.add(new AppModel(R.drawable.ic_petal,"Petal Maps","com.huawei.maps.app"));
        list.add(new AppModel(R.drawable.ic_offline_map_navigator,"Offline Map Navigation","com.virtualmaze.offlinemapnavigationtracker"));
        list.add(new AppModel(R.drawable.ic_maps_me,"MAPS.ME","com.mapswithme.maps.pro"));
        list.add(new AppModel(R.drawable.ic_google_maps_go,"Google Maps Go","com.google.android.apps.mapslite"));
        list.add(new AppModel(R.drawable.ic_here_maps,"HERE Maps","com.here.app.maps"));
        list.add(new AppModel(R.drawable.ic_sygic,"Sygic Navigation","com.sygic.aura"));
        list.add(new AppModel(R.drawable.ic_guru,"Guru Maps","com.bodunov.galileo"));
        list.add(new AppModel(R.drawable.ic_avenza,"Avenza Maps","com.Avenza"));
        list.add(new AppModel(R.drawable.ic_true_world,"TrueWorld Maps","com.ment.truesize"));
        list.add(new AppModel(R.drawable.ic_mapfactor,"MapFactor Navigator","com.mapfactor.navigator"));
        list.add(new AppModel(R.drawable.ic_osmand,"OsmAnd - GPS, Maps","net.osmand"));
        return list;
    }
    /**
     * Returns 10 entries in insertion order, built the same way as the navigation catalog.
     */
    public static ArrayList<AppModel> getTopographicApps(){
        ArrayList<AppModel> list = new ArrayList<>();
        list.add(new AppModel(R.drawable.ic_us_topo,"US Topo Maps","com.atlogis.northamerica.free"));
        // Same package name as an entry in the navigation catalog, so this one app is listed under
        // both categories.
        list.add(new AppModel(R.drawable.ic_avenza,"Avenza Maps","com.Avenza"));
        list.add(new AppModel(R.drawable.ic_gaia,"Gaia GPS - Maps",  "com.trailbehind.android.gaiagps.pro"));
        list.add(new AppModel(R.drawable.ic_topo_gps,"Topo GPS","uk.rdzl.topo.gps"));
        list.add(new AppModel(R.drawable.ic_world_topo,"World Topo Map","nz.co.mbit.topo.world"));
        list.add(new AppModel(R.drawable.ic_backcountry,"BackCountry Topo Map","com.crittermap.backcountrynavigator"));
        list.add(new AppModel(R.drawable.ic_alpine,"AlpineQuest","psyberia.alpinequest.free"));
        list.add(new AppModel(R.drawable.ic_gaia,"AIO Offline Maps","net.psyberia.offlinemaps"));
        list.add(new AppModel(R.drawable.ic_memory_map,"Memory-Map","com.memorymap.mm2"));
        list.add(new AppModel(R.drawable.ic_relief,"Relief Maps","fr.reliefmaps.app"));
        return list;
    }
}
