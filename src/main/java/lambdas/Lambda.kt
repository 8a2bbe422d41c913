package lambdas

import java.io.Serializable

public abstract class Lambda<out R> : Serializable {
    final override fun toString(): String {
        // Needs at least one interface; with none this index throws.
        val rr = this.javaClass.genericInterfaces[0].toString()
        val prex = "kotlin.jvm.functions."
        return if (rr.startsWith(prex)) {
            rr.substring(prex.length)
        } else {
            rr
        }
    }
}
