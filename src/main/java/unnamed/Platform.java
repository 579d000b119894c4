package unnamed;

import android.os.Build;

public class Platform {
  public static final String DEVICE_INFO =
      Build.MANUFACTURER + ", " + Build.MODEL + ", " + Build.DEVICE + ", " + Build.VERSION.SDK_INT;
}
