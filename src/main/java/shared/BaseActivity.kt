package shared

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's activities (AppCompat with the app's theme). */
open class BaseActivity : AppCompatActivity()
