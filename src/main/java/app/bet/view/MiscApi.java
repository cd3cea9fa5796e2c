package app.bet.view;

/**
 * App-wide actions. None returns a value, so results travel some other way.
 */
public interface MiscApi {
    void clearCache();

    void checkUpdate();

    void reportError(String arg0, String arg1, String arg2);

    void logout();

    void refreshConfig();

    void reloadMenu();

    void syncTime();

    void queryBanner(String arg0);

    void queryNotice(String arg0);

    void openFeedback();

    void openHelp();
}
