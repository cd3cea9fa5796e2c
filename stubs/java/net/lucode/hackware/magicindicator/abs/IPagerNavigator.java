// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a small stand-in written from the app's calls.
package net.lucode.hackware.magicindicator.abs;

/** MagicIndicator 里显示的导航器，收到 ViewPager 的翻页事件。 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
