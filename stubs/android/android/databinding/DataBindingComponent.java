/*
 * Stand-in for the data-binding runtime (no served package has this type): the component handed to
 * the generated binding classes. Every binding adapter of this app is static, so it has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
