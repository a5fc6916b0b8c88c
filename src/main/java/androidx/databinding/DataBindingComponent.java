package androidx.databinding;

/**
 * The component interface that the data-binding compiler would generate; no layout here uses
 * binding adapters that need one.
 */
public interface DataBindingComponent {
}
