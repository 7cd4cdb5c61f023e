// Stand-in for the AdMob ad SDK (outside code that no registry serves): com.mj.adapters.AdMobAdapter only names this type and checks it against AdView.
package com.google.ads;

public interface Ad {
}
