// Stand-in for the Adwo ad SDK (outside code that no registry serves): com.mj.adapters.AdwoAdapter names this type but no constant of it.
package com.adwo.adsdk;

public enum ErrorCode {
}
