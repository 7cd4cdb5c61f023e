// Stand-in for the Suizong ad SDK (outside code that no registry serves): the type com.mj.adapters.SuizongAdapter's callbacks receive.
package com.suizong.mobplate.ads;

public interface Ad {
}
