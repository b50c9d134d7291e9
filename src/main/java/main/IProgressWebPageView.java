/*
 * Declares callbacks for showing or hiding a web view and a progress bar and for reporting
 * progress.
 */
package main;

public interface IProgressWebPageView {

    void showWebView();
    void hindWebView();
    void startProgress();
    void hindProgressBar();
    void progressChanged(int newProgress);

}
