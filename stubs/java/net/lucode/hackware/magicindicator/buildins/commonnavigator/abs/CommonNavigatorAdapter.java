// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a small stand-in written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** 给导航器提供标题个数、每个标题 View 和指示器。 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
