/*
 * Plain public fields with no logic. appPoint stays a string, and OfferAdapter shows it unparsed.
 */
package unnamed;

/**
 * One offer of the offers server: an app to install, its logo URL, name, points (a numeric
 * string), package and the keyword shown for the store search.
 */
public class Offer {

    public String appId;
    public String appLogo;
    public String appName;
    public String appPoint;
    public String packageName;
    public String appKeyword;
}
