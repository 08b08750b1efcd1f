/*
 * Application subclass that starts ACRA crash reporting before the rest of application startup
 * runs.
 */
package com.pelbevex.zombieslots;

import android.app.Application;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "YOUR_FORM_KEY")
public class ACRAApplication extends Application
{
   @Override
   public void onCreate()
   {
      ACRA.init(this);
      super.onCreate();
   }
}
