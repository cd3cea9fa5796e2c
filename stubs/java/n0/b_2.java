// Stand-in for GSYVideoPlayer's sample video callback (GSYSampleCallBack), kept under the short
// package and name the app calls; a small stand-in written from the app's calls. Every method
// receives the url and (title, player): w when a player enters window fullscreen, p when it
// leaves it; j and m are hooks this stand-in player does not fire.
package n0;

public class b_2 {
    public void p(String url, Object... objects) {
    }

    public void m(String url, Object... objects) {
    }

    public void j(String url, Object... objects) {
    }

    public void w(String url, Object... objects) {
    }
}
