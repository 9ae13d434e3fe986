// Stand-in for androidx.databinding:databinding-runtime (not served by Maven Central): the binding component type.
package androidx.databinding;

/**
 * Holds the instance binding adapters of an app. This app has none, so it is only a type.
 */
public interface DataBindingComponent {
}
