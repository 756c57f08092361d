package sale.mydream786.Model.AhadeesBooksResponse;

/**
 * One page of the book. The pages list only counts them.
 */
public class SahihBukhariVol1 {
}
