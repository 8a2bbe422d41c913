package base

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Adds a cached view lookup; subclasses get all other behaviour from AppCompatActivity.
 */
open class BaseActivity : AppCompatActivity(){
    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * Only non-null lookups are cached, so an id that is missing from the layout is looked up
     * again on every call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
