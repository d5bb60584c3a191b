/*
 * Platform ActionMode that wraps an appcompat ActionMode and keeps the wrapped mode readable, so
 * ViewModelStoreHelper can reuse one wrapper per mode.
 */
package actionmode

import android.content.Context
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.SupportActionModeWrapper

class ActionModeWrapper(context: Context, @JvmField val wrappedMode: ActionMode?) : SupportActionModeWrapper(context, wrappedMode)
