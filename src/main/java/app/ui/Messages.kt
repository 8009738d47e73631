package app.ui

import android.app.Activity
import android.widget.Toast

/** Shows [text] briefly over the activity. */
fun Activity.showMessage(text: String) = Toast.makeText(this, text, Toast.LENGTH_LONG).show()
