/*
 * Forwards each click on the view it is attached to straight to the scope handler given at
 * construction.
 */
package app;

import android.view.View;

public final class ActiveActionScopeClickListener implements View.OnClickListener
{
    private ActionScopeHandler scope;
    
    public ActiveActionScopeClickListener(final ActionScopeHandler scope) {
        this.scope = scope;
    }
    
    @Override
    public final void onClick(final View view) {
        this.scope.handleClick();
    }
}
