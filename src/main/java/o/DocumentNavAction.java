/*
 * A navigation presenter that binds a DocumentNavFragment and a DocumentNavDoc to a view group
 * through BaseNavPresenter, and always reports a null state.
 */
package o;

import android.view.ViewGroup;

import com.prirero.android.fragments.DocumentNavFragment;
import com.prirero.android.models.navdoc.DocumentNavDoc;

public final class DocumentNavAction extends BaseNavPresenter<DocumentNavDoc, DocumentNavFragment>
{
    public DocumentNavAction(final DocumentNavFragment documentNavFragment, final DocumentNavDoc documentNavDoc, final ViewGroup viewGroup) {
        super(documentNavFragment, documentNavDoc, viewGroup);
    }
    
    @Override
    public final State getState() {
        return null;
    }
}
