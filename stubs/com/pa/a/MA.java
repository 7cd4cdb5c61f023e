// Stand-in for the push-ad SDK's activity (outside code that no registry serves): a plain Activity.
package com.pa.a;

import android.app.Activity;

public class MA extends Activity {
}
