// Stand-in for the PrineRel ad SDK's initialization listener: told once when PrineRel.initialize
// has finished.
package prinerel.sdk.listener;

public interface PrineRelInitializationListener {
    void onInitializationFinished();
}
