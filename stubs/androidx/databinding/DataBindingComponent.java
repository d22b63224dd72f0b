// Stand-in for the androidx data-binding runtime (not served by the registry): the generated
// bindings and DataBinderMapperImpl name this type. No app code declares binding adapters that
// need a component, so it has no members.
package androidx.databinding;

/**
 * Carries instance binding adapters to the generated bindings. Empty: this app has none.
 */
public interface DataBindingComponent {
}
