package com.ixtania;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The Application the manifest names: Tinker's loader creates {@link IxtaNiaApplicationLike} and
 * hands the application's callbacks on to it.
 */
public class IxtaNiaApplication extends TinkerApplication {
    public IxtaNiaApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.ixtania.IxtaNiaApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
