/*
 * Converts coordinate lists to and from the compact polyline text format at five decimal places.
 * encode scales each point by 1E5 and writes its difference from the previous point through
 * encodeSignedNumber and encodeNumber, so the first point is stored in full and later ones as
 * deltas. decode reads a latitude chunk group and then a longitude one per point, adds them to
 * running totals and rounds each result with round.
 */
package com.sellarel.jlimomapprototype.utils;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Encodes and decodes polylines with 1E5 precision.
 */
public class PolylineEncoder {

	  /**
	   * Zigzag step that folds the sign into the lowest bit, so small negative values stay short:
	   * 3 becomes 6 and -1 becomes ~(-2) = 1.
	   */
	  private static StringBuffer encodeSignedNumber(int num) {
	    int sgn_num = num << 1;
	    if (num < 0) {
	      sgn_num = ~(sgn_num);
	    }
	    return(encodeNumber(sgn_num));
	  }


	  /**
	   * Emits 5-bit groups, lowest first; all but the last carry the 0x20 flag, and 63 is added to
	   * make printable characters. For example, 40 gives (0x20|8)+63 = 'g', then 1+63 = '@'.
	   */
	  private static StringBuffer encodeNumber(int num) {
	    StringBuffer encodeString = new StringBuffer();
	    while (num >= 0x20) {
	      encodeString.append((char)((0x20 | (num & 0x1f)) + 63));
	      num >>= 5;
	    }
	    encodeString.append((char)(num + 63));
	    return(encodeString);
	  }


	  
	  public static String encode(Collection<LatLng> coords) {
	    
	    int plat = 0;
	    int plng = 0;

	    StringBuffer encoded_points = new StringBuffer();

	    for(LatLng gp : coords) {

	      // The cast drops the fraction toward zero, so 12.345678 becomes 1234567.
	      int late5 = (int) (gp.latitude * 1E5);
	      int lnge5 = (int) (gp.longitude * 1E5);

	      encoded_points.append(encodeSignedNumber(late5 - plat));
	      encoded_points.append(encodeSignedNumber(lnge5 - plng));

	      plat = late5;
	      plng = lnge5;

	    }

	    return(encoded_points.toString());
	  }



	  public static List<LatLng> decode(String sample_points) {

	    List<LatLng> decoded_points = new ArrayList<LatLng>();

	    int i = 0;
	    char c;
	    int res;
	    int len = sample_points.length();
	    int charnumber;
	    int bitfield;
	    double lat = 0;
	    double lng = 0;

	    while(i < len) {
	      res = 0;
	      charnumber = 0;
	      do 
	      {
	        c = sample_points.charAt(i++);
	        bitfield = c;
	        bitfield -= 63;
	        res |= (bitfield & 0x1f) << (5 * charnumber);
	        charnumber++;
	      } while (bitfield >= 0x20);
	      // Reverses the zigzag step: an encoded 1 becomes ~1 = -2, and shifting gives -1.
	      if ((res & 1) != 0) {
	        res = ~res;
	      }
	      res = res >> 1;
	      // Each value is a delta, so the running total gives the absolute coordinate scaled by
	      // 1E5.
	      lat += res;
	      res = 0;
	      charnumber = 0;
	      do {

	        // The input must hold whole latitude and longitude pairs, because charAt throws once
	        // the index passes the end.
	        c = sample_points.charAt(i++);

	        bitfield = c;
	        bitfield -= 63;
	        res |= (bitfield & 0x1f) << (5 * charnumber);
	        charnumber++;

	      } while (bitfield >= 0x20);

	      if ((res & 1) != 0) {
	        res = ~res;
	      }

	      res = res >> 1;

	      lng += res;

	      decoded_points.add(new LatLng(round(lat / 1E5, 5), round(lng / 1E5, 5)));
	    }

	    return decoded_points;
	  }

  /**
   * Rounds the value to the given number of decimal places using HALF_UP rounding.
   */
	  public static double round(double unrounded, int precision) {
	    // new BigDecimal(double) keeps the exact binary value, so rounding applies to that value
	    // and not to its decimal text.
	    BigDecimal bd = new BigDecimal(unrounded);
	    BigDecimal rounded = bd.setScale(precision, RoundingMode.HALF_UP);
	    return rounded.doubleValue();
	  }

}
