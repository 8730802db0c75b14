package sizechart;

import java.util.List;

/**
 * A size chart from the size chart integration's settings: its title and image, the rules that
 * pick the products it fits, whether all rules ("ALL") or any one must match, and the page that
 * shows it.
 */
public class SizeChart {
    public String title;
    public String imageUrl;
    public String matchType;
    public List<SizeChartRule> rules;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMatchType() {
        return matchType;
    }

    public List<SizeChartRule> getRules() {
        return rules;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
