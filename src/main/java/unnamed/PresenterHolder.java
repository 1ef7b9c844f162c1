/*
 * Action controller that hands account, context, chat settings and theme to its base class and
 * also keeps a PageAdapter as owner.
 */
package unnamed;

import android.content.Context;

public final class PresenterHolder extends BaseActionController {

    public final PageAdapter owner;

    public PresenterHolder(
            PageAdapter owner,
            AccountState accountState,
            Context context,
            ChatSettings chatSettings,
            ThemeConfig themeConfig
    ) {
        super(accountState, context, chatSettings, themeConfig);
        this.owner = owner;
    }

}
