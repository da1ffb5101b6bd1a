/*
 * On subscribe, fetches the page at the given URL with Jsoup and emits the text of the first title
 * inside the first head element.
 */
package app.util;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Description: 网络爬虫获取链接的title的Observable
 */

public class TitleObservable implements ObservableOnSubscribe<String> {

    public final String mUrl;

    public TitleObservable(String url) {
        this.mUrl = url;
    }

    @Override
    public void subscribe(ObservableEmitter<String> observableEmitter) throws Exception {

        // Jsoup's get blocks on the network. Any failure, including a page with no head or title,
        // is swallowed, and neither completion nor error is ever signalled.
        try {
            Document doc = (Document) Jsoup.connect(mUrl).get();
            Elements temple = doc.select("head");
            Elements elements = temple.get(0).select("title");
            String title = elements.get(0).text();
            observableEmitter.onNext(title);
        } catch (Exception e) {
        }
    }
}
