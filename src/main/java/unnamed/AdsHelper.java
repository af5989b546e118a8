package unnamed;

/**
 * Third name of AppSetup.
 */
public class AdsHelper extends AppSetup {
}
