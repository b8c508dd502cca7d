/*
 * Holds the built-in game definitions as one static map from game id to a text record whose fields
 * are joined with "###". The map is filled once in the static initializer when the class first
 * loads, and readers must split each record on that separator themselves; because it is a TreeMap,
 * iterating it yields ids in alphabetical order, not the order of the put calls below.
 */
package app.game;

import java.util.TreeMap;

/**
 * Abstract and holding only static members; the catalog is used through the class itself.
 */
public abstract class GameCatalog {

    // Game id mapped to its "###"-separated game definition
    public static final TreeMap catalog = new TreeMap();

    static {
        // In every record here, field 1 is V7, field 7 repeats the map key, field 8 is the display
        // title and field 11 the long description. Split on "###", this one gives 22 fields; it is
        // the only record with codes in both fields 17 and 18 (uk and us), and its field 15 is 2,
        // matching that count.
        catalog.put("wordmemory",
                "V7###3###false###diff###normal###false###wordmemory###Word Memory###0###0###In our word memory game, match words with identical meanings in the chosen languages. Playing in one language is an option. You can also filter by parts of speech. This game helps in expanding or refreshing your vocabulary. Tap two cards! If they don't match, remember where they are! The game's goal is to find all pairs quickly with as few flips as possible. Use the __hint__ icon for hints.###0###1###15###2###0###uk###us###-9###0###-9###0");
        // Fields 17 and 18 hold the literal word null, not a Java null, so a parser has to compare
        // against that text; field 15 is 0 here, again matching the number of real codes.
        catalog.put("romans",
                "V7###3###false###diff###normal###false###romans###Roman Numerals###0###0###How's your knowledge of Roman numerals? In this game, match Roman numerals with their Arabic numbers. You can narrow down the game's number range using the appropriate filter. Tap two cards! If they don't match, remember where they are! The game's goal is to find all pairs quickly with as few flips as possible. Use the __hint__ icon for hints.###0###1###15###0###0###null###null###0###-9###-9###0");
        // The first four records, through chemistry, carry 3 in field 2; the later blocks carry 2,
        // 1 and 0, and the puts run through those values in falling order.
        catalog.put("mathematics",
                "V7###3###false###diff###normal###false###mathematics###MathMania###0###0###Match the arithmetic operation to its result. Choose from the four basic operations. This game is excellent for boosting mental math skills. Tap two cards! If they don't match, remember where they are! The game's goal is to find all pairs quickly with as few flips as possible. Use the __hint__ icon for hints.###0###1###15###0###0###null###null###0###0###-9###0");
        // One code, hu, in field 17 and field 15 set to 1; field 19 is 1 here, while the other
        // records use values from -9 to 4 there.
        catalog.put("chemistry",
                "V7###3###false###diff###normal###false###chemistry###Chemistry###0###0###Match the periodic table elements with their chemical symbols, or inorganic compound formulas with their names. Broaden your knowledge while sharpening your memory. Tap two cards! If they don't match, remember where they are! The game's goal is to find all pairs quickly with as few flips as possible. Use the __hint__ icon for hints.###0###1###15###1###0###hu###null###1###-9###-9###0");
        // Capitals and states have 12 in field 14 where most records have 15; only abc goes lower,
        // with 7.
        catalog.put("capitals",
                "V7###2###false###diff###normal###false###capitals###Capitals###0###0###Match the country with its capital. Broaden your geographical knowledge with this game. You can filter by continent. Tap two cards! If they don't match, remember where they are! The game's goal is to find all pairs quickly with as few flips as possible. Use the __hint__ icon for hints.###0###1###12###1###0###uk###null###4###-9###-9###0");
        // Fields 17 to 22 are null, null, -9, -9, -9, 0, the same tail that clock, mandala, cats
        // and dogs use.
        catalog.put("states",
                "V7###2###false###diff###normal###false###states###States of the USA###0###0###Do you know the USA states? In this game, match the names of the US states with their capitals. Tap two cards! If they don't match, remember where they are! The game's goal is to find all pairs quickly with as few flips as possible. Use the __hint__ icon for hints.###0###1###12###0###0###null###null###-9###-9###-9###0");
        // Buildings and traffic are the only records with 2 in field 12; clock, cats and dogs use
        // 3, and colors, mandala, plants and animals use 1.
        catalog.put("buildings",
                "V7###2###false###diff###normal###false###buildings###Famous Buildings###0###0###Match the pictures of famous buildings with their names and locations. Explore the world with us! Tap two cards! If they don't match, remember where they are! The game's goal is to find all pairs quickly with as few flips as possible. Use the __hint__ icon for hints.###2###1###15###1###0###hu###null###-9###-9###-9###0");
        // Apart from key, title, description and field 19, this record matches buildings field for
        // field.
        catalog.put("traffic",
                "V7###2###false###diff###normal###false###traffic###Traffic Signs###0###0###Match the road signs with their meanings! Opt to play with European or US traffic signs. European road signs are used in many global regions, although there might be slight color variations in the signs. Tap two cards! If they don't match, remember where they are! The game's goal is to find all pairs quickly with as few flips as possible. Use the __hint__ icon for hints.###2###1###15###1###0###hu###null###0###-9###-9###0");
        // The description holds HTML tags such as <b> and <br/> and, like the others, the literal
        // marker __hint__; the text is stored exactly as written here.
        catalog.put("abc",
                "V7###1###false###diff###normal###false###abc###Alphabet###0###0###<b>In our Latin letter game</b>, for Latin letter languages, you match uppercase and lowercase Latin letters. For Russian, you match Latin letters in both cases with their Cyrillic counterparts. <br/>   <b>In our Greek letter game</b>, Greek letters form pairs based on their names in the selected language. <br/>   <b>In our Cyrillic letter game</b>, you look for the Latin transcription of Cyrillic letters in the selected language. If you pick Russian alongside Cyrillic letters, you can match the Russian alphabet in both uppercase and lowercase. Tap two cards! If they don't match, remember where they are! The game's goal is to find all pairs quickly with as few flips as possible. Use the __hint__ icon for hints.###0###1###7###1###0###uk###null###2###-9###-9###0");
        // Put order is only for reading; with a TreeMap, a repeated key would replace the earlier
        // record rather than add a second one.
        catalog.put("clock",
                "V7###1###false###diff###normal###false###clock###The Clock Strikes###0###0###In our clock game, match times quickly on the digital display and the traditional clock. While searching for pairs, pay attention to the time of day shown on the analog clock face! Tap two cards! If they don't match, remember where they are! The game's goal is to find all pairs quickly with as few flips as possible. Use the __hint__ icon for hints.###3###1###15###0###0###null###null###-9###-9###-9###0");
        // Field 13 is 1 and fields 9, 10, 16 and 22 are 0 in every record, and fields 3 to 6 are
        // always false, diff, normal, false.
        catalog.put("colors",
                "V7###1###false###diff###normal###false###colors###Colors###0###0###Match identical shapes of the same color, whether different polygons or arrows pointing in various directions, based on your choice. Young kids can learn directions. Tap two cards! If they don't match, remember where they are! The game's goal is to find all pairs quickly with as few flips as possible. Use the __hint__ icon for hints.###1###1###15###0###0###null###null###1###-9###-9###0");
        // Same fields as clock except field 12, which is 1 here and 3 there.
        catalog.put("mandala",
                "V7###1###false###diff###normal###false###mandala###Mandalas###0###0###Spot the matching mandalas. Seems easy? The devil's in the details. Tap two cards! If they don't match, remember where they are! The game's goal is to find all pairs quickly with as few flips as possible. Use the __hint__ icon for hints.###1###1###15###0###0###null###null###-9###-9###-9###0");
        // Plants and colors share every field after the description.
        catalog.put("plants",
                "V7###0###false###diff###normal###false###plants###Plants###0###0###Match the same plants based on your choice, either through drawings or photos. Little kids can get acquainted with vegetables, fruits, and some flowers through this. Tap two cards! If they don't match, remember where they are! The game's goal is to find all pairs quickly with as few flips as possible. Use the __hint__ icon for hints.###1###1###15###0###0###null###null###1###-9###-9###0");
        // Differs from plants after the description only in field 19, 0 here and 1 there.
        catalog.put("animals",
                "V7###0###false###diff###normal###false###animals###Animals###0###0###In our animal game, you need to find matching image pairs based on your choice: drawings or photos. It's also a great educational game for younger kids to learn about wildlife. Tap two cards! If they don't match, remember where they are! The game's goal is to find all pairs quickly with as few flips as possible. Use the __hint__ icon for hints.###1###1###15###0###0###null###null###0###-9###-9###0");
        // Cats and dogs have identical records apart from key, title and description.
        catalog.put("cats",
                "V7###0###false###diff###normal###false###cats###Mirror Kitties###0###0###Match the cats with their reflections. Great developmental fun for younger children as well. Tap two cards! If they don't match, remember where they are! The game's goal is to find all pairs quickly with as few flips as possible. Use the __hint__ icon for hints.###3###1###15###0###0###null###null###-9###-9###-9###0");
        catalog.put("dogs",
                "V7###0###false###diff###normal###false###dogs###Upside-Down Dogs###0###0###Match the dogs with their upside-down mirror images! This game demands special attention from younger kids. Tap two cards! If they don't match, remember where they are! The game's goal is to find all pairs quickly with as few flips as possible. Use the __hint__ icon for hints.###3###1###15###0###0###null###null###-9###-9###-9###0");
    }

}
