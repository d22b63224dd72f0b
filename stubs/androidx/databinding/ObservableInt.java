// Stand-in for the androidx data-binding runtime (not served by the registry): LeaksRecyclerAdapter
// keeps one as a field and calls only its no-argument constructor.
package androidx.databinding;

/**
 * An observable int holder. The app only creates one, so only the constructor is here.
 */
public class ObservableInt extends BaseObservable {

    public ObservableInt() {
    }
}
