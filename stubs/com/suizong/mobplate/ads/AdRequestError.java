// Stand-in for the Suizong ad SDK (outside code that no registry serves): com.mj.adapters.SuizongAdapter names this type but no constant of it.
package com.suizong.mobplate.ads;

public enum AdRequestError {
}
