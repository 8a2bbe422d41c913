/*
 * Robolectric tests of the helpers that touch Android classes. They cover the priority mapping,
 * the library-version components built through a fake Container, the accessibility span and
 * node-provider forwarding, and ThemedCheckBox's theme-driven tint. Each test builds its own
 * objects, so the tests share no state and can run in any order.
 */
package library

import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import app.accessibility.AccessibilitySpan
import app.accessibility.NodeInfoHolder
import app.accessibility.NodeProviderCompat
import app.library.LibraryInfo
import app.library.LibraryVersion
import app.library.LibraryVersionComponents
import app.priority.PriorityMapping
import app.ui.ThemedCheckBox
import com.google.android.material.color.MaterialColors
import components.Container
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tr.gov.elbedor.diyanetdergilik.R
import tr.gov.elbedor.diyanetdergilik.futures.main.ui.activities.MainActivity
import transport.EventPriority

/** Job 10, the parts that use Android classes. */
@RunWith(RobolectricTestRunner::class)
class LibraryAndroidPartsTest {
    @Test
    fun priorityMapsBothWaysAndRefusesUnknownValues() {
        // toValue numbers the priorities in declaration order, and fromValue reverses it exactly.
        assertEquals(listOf(0, 1, 2), EventPriority.values().map { PriorityMapping.toValue(it) })
        for (priority in EventPriority.values()) {
            assertSame(priority, PriorityMapping.fromValue(PriorityMapping.toValue(priority)))
        }
        // Any other number, such as 7, is refused with a message that names it.
        val error = assertThrows(IllegalArgumentException::class.java) { PriorityMapping.fromValue(7) }
        assertEquals("Unknown Priority for value 7", error.message)
    }

    @Test
    fun libraryComponentsYieldTheirVersion() {
        // A wrapper rather than the application itself, so the assertSame below proves that the
        // factory passed on the container's own object.
        val context = ContextWrapper(RuntimeEnvironment.getApplication())
        val container = object : Container {
            // Answers every request with the context; type.cast throws for any class that the
            // context is not, so a wrong requirement fails loudly.
            override fun <T> get(type: Class<T>): T = type.cast(context)
        }
        // A fixed version needs nothing from the container, yet its spec still provides
        // LibraryInfo rather than LibraryVersion.
        val fixed = LibraryVersionComponents.create("glide", "4.16")
        assertSame(LibraryInfo::class.java, fixed.provided)
        assertEquals(LibraryVersion("glide", "4.16"), fixed.factory.create(container))

        var asked: Context? = null
        // The lambda records the context it receives and returns the version, so the test sees
        // both what was asked for and what was built.
        val withContext = LibraryVersionComponents.createWithContext("app") { asked = it; "2.0" }
        // Context is the only declared requirement.
        assertEquals(listOf(Context::class.java), withContext.requirements.map { it.dependency })
        assertEquals(LibraryVersion("app", "2.0"), withContext.factory.create(container))
        // Proves that the factory fetched Context from the container and passed it to the lambda.
        assertSame(context, asked)
    }

    @Test
    fun accessibilitySpanAndProviderReachTheirNodes() {
        // One node is shared by the span and both providers, so assertSame can check that it is
        // handed through unwrapped.
        val node = AccessibilityNodeInfo.obtain()
        // Clicking the span performs its click action on the held node and passes the span id 5 in
        // the arguments bundle.
        AccessibilitySpan(5, NodeInfoHolder(node), AccessibilityNodeInfo.ACTION_CLICK).onClick(View(RuntimeEnvironment.getApplication()))
        // single fails unless exactly one action was recorded.
        val (action, arguments) = shadowOf(node).performedActionsWithArgs.single().let { it.first to it.second }
        assertEquals(AccessibilityNodeInfo.ACTION_CLICK, action)
        assertEquals(5, arguments.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"))

        val calls = ArrayList<String>()
        // Overrides the three hooks, and each hook records its arguments, so the test can check
        // both the values and the order of the forwarded calls.
        val compat = object : NodeProviderCompat() {
            override fun createNode(virtualView: Int) = NodeInfoHolder(node).also { calls += "node $virtualView" }
            override fun createFocusNode(focus: Int) = NodeInfoHolder(node).also { calls += "focus $focus" }
            override fun performAction2(virtualView: Int, action: Int, arguments: android.os.Bundle?) =
                true.also { calls += "action $virtualView $action" }
        }
        // The platform provider that the compat object builds; its calls forward to the hooks and
        // unwrap the node from the returned holder.
        val provider = compat.provider as AccessibilityNodeProvider
        assertSame(node, provider.createAccessibilityNodeInfo(1))
        assertSame(node, provider.findFocus(2))
        assertEquals(true, provider.performAction(3, 4, null))
        // Text search is not forwarded and returns null.
        assertNull(provider.findAccessibilityNodeInfosByText("x", 1))
        assertEquals(listOf("node 1", "focus 2", "action 3 4"), calls)

        // Without overrides, the hooks return no node and refuse every action.
        val base = NodeProviderCompat().provider as AccessibilityNodeProvider
        assertNull(base.createAccessibilityNodeInfo(1))
        assertNull(base.findFocus(2))
        assertFalse(base.performAction(3, 4, null))
    }

    private fun attachedCheckBox(vararg attributes: Pair<Int, String>): ThemedCheckBox {
        // Builds the box inside a real MainActivity so that the app theme applies, and sets it as
        // the content view so that theme colours resolve against an attached view.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet().apply { attributes.forEach { addAttribute(it.first, it.second) } }.build()
        return ThemedCheckBox(activity, attrs).also { activity.setContentView(it) }
    }

    @Test
    fun checkBoxTintFollowsThemeUnlessATintIsGiven() {
        // With useMaterialThemeColors on and no buttonTint, the tint is computed from surface,
        // onSurface and colorControlActivated.
        val box = attachedCheckBox(R.attr.useMaterialThemeColors to "true")
        val surface = MaterialColors.getColor(box, R.attr.colorSurface)
        val onSurface = MaterialColors.getColor(box, R.attr.colorOnSurface)
        val tint: ColorStateList = box.buttonTintList!!
        val enabled = android.R.attr.state_enabled
        val checked = android.R.attr.state_checked
        // Checked and enabled: the activated colour at full alpha over surface.
        assertEquals(MaterialColors.layer(surface, MaterialColors.getColor(box, R.attr.colorControlActivated), 1f), tint.getColorForState(intArrayOf(enabled, checked), 0))
        // Enabled but unchecked: onSurface at 0.54 over surface.
        assertEquals(MaterialColors.layer(surface, onSurface, 0.54f), tint.getColorForState(intArrayOf(enabled), 0))
        // Disabled states use 0.38 whether checked or not; the empty state list is the disabled,
        // unchecked case.
        assertEquals(MaterialColors.layer(surface, onSurface, 0.38f), tint.getColorForState(intArrayOf(checked), 0))
        assertEquals(MaterialColors.layer(surface, onSurface, 0.38f), tint.getColorForState(intArrayOf(), 0))

        // An explicit buttonTint wins over the tint from the theme.
        val tinted = attachedCheckBox(R.attr.useMaterialThemeColors to "true", R.attr.buttonTint to "#FF0000")
        assertEquals(Color.RED, tinted.buttonTintList!!.defaultColor)
    }
}
