/*
 * Gives function objects a toString built from their first implemented interface, with the
 * kotlin.jvm.functions. prefix removed when present.
 */
package lambdas

import java.io.Serializable

public abstract class Lambda<out R> : Serializable {
    final override fun toString(): String {
        // At least one implemented interface is needed, or indexing genericInterfaces fails.
        val interfaceName = this.javaClass.genericInterfaces[0].toString()
        val prefix = "kotlin.jvm.functions."
        return if (interfaceName.startsWith(prefix)) {
            interfaceName.substring(prefix.length)
        } else {
            interfaceName
        }
    }
}
