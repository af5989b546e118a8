package unnamed;

import java.util.List;

/**
 * The offers server's answer: status 1 with the offers in data, any other status when the list
 * is not available.
 */
public class OffersModel {

    public int status;
    public List<Offer> data;
}
