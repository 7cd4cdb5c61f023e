package org.welronor.android.ffanswer.gui;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
