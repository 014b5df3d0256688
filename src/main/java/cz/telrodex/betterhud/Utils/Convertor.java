package cz.telrodex.betterhud.Utils;

public class Convertor {
    // Returns the digit at the given position, or 0 if that char is not a digit
    public static int charToInt(char[] cisla, int pozice){
        for (int i = 0; i < 10; i++) {

            String iString = String.valueOf(i);
            String pozString = String.valueOf(cisla[pozice]);

            if(iString.equalsIgnoreCase(pozString)) {
                return i;
            }
        }
        return 0;
    }
}
