// Stand-in for the Thrio router's com.hellobike.flutter.thrio.module.ModuleIntentBuilder (not
// served): a module that registers its intent builders; ThrioModule.init calls it after
// onModuleInit.
package com.hellobike.flutter.thrio.module;

import android.content.Context;

public interface ModuleIntentBuilder {
    void onIntentBuilderRegister(Context context);
}
