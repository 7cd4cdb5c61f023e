// Stand-in for the Fractalist ad SDK (outside code that no registry serves): com.mj.adapters.FractalAdapter names this type but no constant of it.
package com.fractalist.sdk.ad.data;

public enum FtadShowState {
}
