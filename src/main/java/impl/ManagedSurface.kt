package impl

import android.view.Surface

// セッションが使う Surface
class ManagedSurface(val surface: Surface?)
