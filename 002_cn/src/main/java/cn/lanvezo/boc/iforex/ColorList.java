package cn.lanvezo.boc.iforex;

/**
 * 颜色常量表，取值为 ARGB 格式的整型颜色值。
 */
public class ColorList {
	
	/**
	 * Each value packs alpha, red, green and blue into one int as (a << 24) | (r << 16) | (g << 8)
	 * | b. For 0xFF5D8AA8 that gives a = 255, r = 93, g = 138 and b = 168. The literal is larger
	 * than Integer.MAX_VALUE but still compiles, because Java reads a hex int literal as a 32-bit
	 * two's-complement pattern, so this constant is -10646872. Every field here is a compile-time
	 * constant, and Java inlines those into the classes that use them. After a value changes,
	 * those classes must be recompiled or they keep the old number.
	 */
	public static final int Air_Force_blue = 0xFF5D8AA8;//Air Force blue;#5D8AA8(93, 138, 168)
	public static final int Alice_blue = 0xFFF0F8FF;//Alice blue;#F0F8FF(240, 248, 255)
	/**
	 * Alizarin_crimson and Rose_madder hold the same value, 0xFFE32636. Equal ints cannot both be
	 * labels in one switch, and a map keyed by the int keeps only the last name put in.
	 */
	public static final int Alizarin_crimson = 0xFFE32636;//Alizarin crimson;#E32636(227, 38, 54)
	public static final int Almond = 0xFFEFDECD;//Almond;#EFDECD(239, 222, 205)
	public static final int Amaranth = 0xFFE52B50;//Amaranth;#E52B50(229, 43, 80)
	/**
	 * Amber and Fluorescent_orange both hold 0xFFFFBF00, so comparing a colour with == matches
	 * both names. Amber__SAE_ECE_ on the next line is a different value.
	 */
	public static final int Amber = 0xFFFFBF00;//Amber;#FFBF00(255, 191, 0)
	public static final int Amber__SAE_ECE_ = 0xFFFF7E00;//Amber (SAE/ECE); #FF7E00rgb(255, 126, 0)
	public static final int American_rose = 0xFFFF033E;//American rose;#FF033E(255, 3, 62)
	public static final int Amethyst = 0xFF9966CC;//Amethyst;#9966CC(153, 102, 204)水晶
	public static final int Android_Green = 0xFFA4C639;//Android Green;#A4C639(164, 198, 57)
	public static final int Anti_flash_white = 0xFFF2F3F4;//Anti-flash white;#F2F3F4(242, 243, 244)
	public static final int Antique_brass = 0xFFCD9575;//Antique brass;#CD9575(205, 149, 117)
	public static final int Antique_fuchsia = 0xFF915C83;//Antique fuchsia;#915C83(145, 92, 131)
	public static final int Antique_white = 0xFFFAEBD7;//Antique white;#FAEBD7(250, 235, 215)白色洁白
	/**
	 * Ao__English_, Green__HTML_CSS_green_ and Office_green are one value, 0xFF008000. A table
	 * keyed by the int keeps only one of the three names.
	 */
	public static final int Ao__English_ = 0xFF008000;//Ao (English);#008000(0, 128, 0)
	public static final int Apple_green = 0xFF8DB600;//Apple green;#8DB600(141, 182, 0)蔬菜、水果
	public static final int Apricot = 0xFFFBCEB1;//Apricot;#FBCEB1(251, 206, 177)
	/**
	 * Aqua, Cyan and Electric_cyan are all 0xFF00FFFF. A switch may carry only one of them as a
	 * label.
	 */
	public static final int Aqua = 0xFF00FFFF;//Aqua;#00FFFF(0, 255, 255)水
	public static final int Aquamarine = 0xFF7FFFD4;//Aquamarine;#7FFFD4(127, 255, 212)宝石
	public static final int Army_green = 0xFF4B5320;//Army green;#4B5320(75, 83, 32)军队
	public static final int Arsenic = 0xFF3B444B;//Arsenic;#3B444B(59, 68, 75)
	/**
	 * Arylide_yellow and Hansa_yellow are both 0xFFE9D66B. Changing one of them alone makes code
	 * comparing the two stop treating them as equal.
	 */
	public static final int Arylide_yellow = 0xFFE9D66B;//Arylide yellow;#E9D66B(233, 214, 107)
	public static final int Ash_grey = 0xFFB2BEB5;//Ash grey;#B2BEB5(178, 190, 181)
	public static final int Asparagus = 0xFF87A96B;//Asparagus;#87A96B(135, 169, 107)
	/**
	 * Atomic_tangerine and Pink_orange share 0xFFFF9966, so == cannot say which of the two names a
	 * value came from.
	 */
	public static final int Atomic_tangerine = 0xFFFF9966;//Atomic tangerine;#FF9966(255, 153, 102)
	/**
	 * Auburn, Brown__web_ and Red_brown are all 0xFFA52A2A. A lookup from this value to a name
	 * cannot tell the three apart.
	 */
	public static final int Auburn = 0xFFA52A2A;//Auburn;#A52A2A(165, 42, 42)
	public static final int Aureolin = 0xFFFDEE00;//Aureolin;#FDEE00(253, 238, 0)
	public static final int AuroMetalSaurus = 0xFF6E7F80;//AuroMetalSaurus;#6E7F80(110, 127, 128)
	public static final int Awesome = 0xFFFF2052;//Awesome;#FF2052(255, 32, 82)
	public static final int Azure = 0xFF007FFF;//Azure;#007FFF(0, 127, 255)碧蓝的天空
	public static final int Azure_mist_web = 0xFFF0FFFF;//Azure mist/web;#F0FFFF(240, 255, 255)
	public static final int Baby_blue = 0xFF89CFF0;//Baby blue;#89CFF0(137, 207, 240)
	public static final int Baby_blue_eyes = 0xFFA1CAF1;//Baby blue eyes;#A1CAF1(161, 202, 241)
	/**
	 * Baby_pink and Tea_rose__rose_ share 0xFFF4C2C2. Tea_rose__orange_ is a different value.
	 */
	public static final int Baby_pink = 0xFFF4C2C2;//Baby pink;#F4C2C2(244, 194, 194)
	public static final int Ball_Blue = 0xFF21ABCD;//Ball Blue;#21ABCD(33, 171, 205)
	public static final int Banana_Mania = 0xFFFAE7B5;//Banana Mania;#FAE7B5(250, 231, 181)
	public static final int Banana_yellow = 0xFFFFE135;//Banana yellow;#FFE135(255, 225, 53)香蕉
	public static final int Battleship_grey = 0xFF848482;//Battleship grey;#848482(132, 132, 130)
	public static final int Bazaar = 0xFF98777B;//Bazaar;#98777B(152, 119, 123)
	/**
	 * Beau_blue and Pale_aqua share 0xFFBCD4E6, so they cannot be separate case labels.
	 */
	public static final int Beau_blue = 0xFFBCD4E6;//Beau blue;#BCD4E6(188, 212, 230)
	public static final int Beaver = 0xFF9F8170;//Beaver;#9F8170(159, 129, 112)海狸
	public static final int Beige = 0xFFF5F5DC;//Beige;#F5F5DC(245, 245, 220)米色
	public static final int Bisque = 0xFFFFE4C4;//Bisque;#FFE4C4(255, 228, 196)
	public static final int Bistre = 0xFF3D2B1F;//Bistre;#3D2B1F(61, 43, 31)
	public static final int Bittersweet = 0xFFFE6F5E;//Bittersweet;#FE6F5E(254, 111, 94)
	/**
	 * The colour bytes are all zero, so only the alpha byte makes this black. Masking with &
	 * 0x00FFFFFF turns it into 0, which is fully transparent rather than black. As a signed int
	 * Black is -16777216.
	 */
	public static final int Black = 0xFF000000;//Black;#000000(0, 0, 0)
	public static final int Blanched_Almond = 0xFFFFEBCD;//Blanched Almond;#FFEBCD(255, 235, 205)
	public static final int Bleu_de_France = 0xFF318CE7;//Bleu de France;#318CE7(49, 140, 231)
	public static final int Blizzard_Blue = 0xFFACE5EE;//Blizzard Blue;#ACE5EE(172, 229, 238)
	public static final int Blond = 0xFFFAF0BE;//Blond;#FAF0BE(250, 240, 190)金色头发
	/**
	 * Every constant here is opaque. A translucent variant is made by replacing the top byte:
	 * (Blue & 0x00FFFFFF) | (0x80 << 24) gives 0x800000FF, which is blue at about half opacity.
	 */
	public static final int Blue = 0xFF0000FF;//Blue;#0000FF(0, 0, 255)蓝色
	public static final int Blue_Bell = 0xFFA2A2D0;//Blue Bell;#A2A2D0(162, 162, 208)
	public static final int Blue_Gray = 0xFF6699CC;//Blue Gray;#6699CC(102, 153, 204)
	/**
	 * Spaces and brackets in the name from the trailing comment each become one underscore. "Blue
	 * (Munsell)" becomes Blue, then _ for the space, _ for "(", then Munsell and _ for ")".
	 * Following that mapping keeps each identifier traceable to its comment.
	 */
	public static final int Blue__Munsell_ = 0xFF0093AF;//Blue (Munsell);#0093AF(0, 147, 175)
	public static final int Blue__NCS_ = 0xFF0087BD;//Blue (NCS);#0087BD(0, 135, 189)
	public static final int Blue__RYB_ = 0xFF0247FE;//Blue (RYB);#0247FE(2, 71, 254)
	public static final int Blue__pigment_ = 0xFF333399;//Blue (pigment);#333399(51, 51, 153)
	public static final int Blue_green = 0xFF00DDDD;//Blue-green;#00DDDD(0, 221, 221)
	public static final int Blue_violet = 0xFF8A2BE2;//Blue-violet;#8A2BE2(138, 43, 226)紫罗兰
	public static final int Blush = 0xFFDE5D83;//Blush;#DE5D83(222, 93, 131)
	public static final int Bole = 0xFF79443B;//Bole;#79443B(121, 68, 59)
	public static final int Bondi_blue = 0xFF0095B6;//Bondi blue;#0095B6(0, 149, 182)
	public static final int Boston_University_Red = 0xFFCC0000;//Boston University Red;#CC0000(204, 0, 0)
	public static final int Brandeis_blue = 0xFF0070FF;//Brandeis blue;#0070FF(0, 112, 255)
	public static final int Brass = 0xFFB5A642;//Brass;#B5A642(181, 166, 66)
	public static final int Brick_red = 0xFFCB4154;//Brick red;#CB4154(203, 65, 84)砖
	public static final int Bright_cerulean = 0xFF1DACD6;//Bright cerulean;#1DACD6(29, 172, 214)
	public static final int Bright_green = 0xFF66FF00;//Bright green;#66FF00(102, 255, 0)
	public static final int Bright_lavender = 0xFFBF94E4;//Bright lavender;#BF94E4(191, 148, 228)浅色淡紫色
	public static final int Bright_maroon = 0xFFC32148;//Bright maroon;#C32148(195, 33, 72)
	/**
	 * Bright_pink and Rose share 0xFFFF007F. A map from colour to name keeps only one of them.
	 */
	public static final int Bright_pink = 0xFFFF007F;//Bright pink;#FF007F(255, 0, 127)鲜粉红色
	public static final int Bright_turquoise = 0xFF08E8DE;//Bright turquoise;#08E8DE(8, 232, 222)
	public static final int Bright_ube = 0xFFD19FE8;//Bright ube;#D19FE8(209, 159, 232)
	/**
	 * Brilliant_lavender and Electric_lavender share 0xFFF4BBFF, so they are equal under ==.
	 */
	public static final int Brilliant_lavender = 0xFFF4BBFF;//Brilliant lavender;#F4BBFF(244, 187, 255)
	public static final int Brilliant_rose = 0xFFFF55A3;//Brilliant rose;#FF55A3(255, 85, 163)
	public static final int Brink_pink = 0xFFFB607F;//Brink pink;#FB607F(251, 96, 127)
	public static final int British_racing_green = 0xFF004225;//British racing green;#004225(0, 66, 37)英镑
	public static final int Bronze = 0xFFCD7F32;//Bronze;#CD7F32(205, 127, 50)青铜
	public static final int Brown__traditional_ = 0xFF964B00;//Brown (traditional);#964B00(150, 75, 0)
	public static final int Brown__web_ = 0xFFA52A2A;//Brown (web);#A52A2A(165, 42, 42)褐色
	public static final int Bubble_gum = 0xFFFFC1CC;//Bubble gum;#FFC1CC(255, 193, 204)
	public static final int Bubbles = 0xFFE7FEFF;//Bubbles;#E7FEFF(231, 254, 255)
	public static final int Buff = 0xFFF0DC82;//Buff;#F0DC82(240, 220, 130)
	public static final int Bulgarian_rose = 0xFF480607;//Bulgarian rose;#480607(72, 6, 7)
	public static final int Burgundy = 0xFF800020;//Burgundy;#800020(128, 0, 32)酒
	public static final int Burlywood = 0xFFDEB887;//Burlywood;#DEB887(222, 184, 135)壮实的
	public static final int Burnt_orange = 0xFFCC5500;//Burnt orange;#CC5500(204, 85, 0)橙子
	public static final int Burnt_sienna = 0xFFE97451;//Burnt sienna;#E97451(233, 116, 81)
	public static final int Burnt_umber = 0xFF8A3324;//Burnt umber;#8A3324(138, 51, 36)
	public static final int Byzantine = 0xFFBD33A4;//Byzantine;#BD33A4(189, 51, 164)
	public static final int Byzantium = 0xFF702963;//Byzantium;#702963(112, 41, 99)
	/**
	 * Entries are listed in ASCII order of the identifier, so capitals and the underscore sort
	 * before lower-case letters. That is why CG_Blue comes before Cadet, and Blue_Gray,
	 * Blue__Munsell_ and Blue_green appear in that order. A new entry needs the same ordering to
	 * land in the right place.
	 */
	public static final int CG_Blue = 0xFF007AA5;//CG Blue;#007AA5(0, 122, 165)
	public static final int CG_Red = 0xFFE03C31;//CG Red;#E03C31(224, 60, 49)
	public static final int Cadet = 0xFF536872;//Cadet;#536872(83, 104, 114)
	public static final int Cadet_blue = 0xFF5F9EA0;//Cadet blue;#5F9EA0(95, 158, 160)
	public static final int Cadet_grey = 0xFF91A3B0;//Cadet grey;#91A3B0(145, 163, 176)
	public static final int Cadmium_Green = 0xFF006B3C;//Cadmium Green;#006B3C(0, 107, 60)
	public static final int Cadmium_Orange = 0xFFED872D;//Cadmium Orange;#ED872D(237, 135, 45)
	public static final int Cadmium_Red = 0xFFE30022;//Cadmium Red;#E30022(227, 0, 34)
	public static final int Cadmium_Yellow = 0xFFFFF600;//Cadmium Yellow;#FFF600(255, 246, 0)
	public static final int Cal_Poly_Pomona_green = 0xFF1E4D2B;//Cal Poly Pomona green;#1E4D2B(30, 77, 43)
	public static final int Cambridge_Blue = 0xFFA3C1AD;//Cambridge Blue;#A3C1AD(163, 193, 173)
	/**
	 * Camel, Desert and Fallow are all 0xFFC19A6B. Only one of them can label a case in a single
	 * switch.
	 */
	public static final int Camel = 0xFFC19A6B;//Camel;#C19A6B(193, 154, 107)骆驼
	public static final int Camouflage_green = 0xFF78866B;//Camouflage green;#78866B(120, 134, 107)
	/**
	 * Canary_yellow and Yellow__process_ share 0xFFFFEF00. Yellow_Orange differs only in its last
	 * byte, 0x02.
	 */
	public static final int Canary_yellow = 0xFFFFEF00;//Canary yellow;#FFEF00(255, 239, 0)金丝雀黄
	public static final int Candy_apple_red = 0xFFFF0800;//Candy apple red;#FF0800(255, 8, 0)
	public static final int Candy_pink = 0xFFE4717A;//Candy pink;#E4717A(228, 113, 122)
	/**
	 * Capri and Deep_sky_blue share 0xFF00BFFF, so a reverse lookup cannot tell them apart.
	 */
	public static final int Capri = 0xFF00BFFF;//Capri;#00BFFF(0, 191, 255)
	public static final int Caput_mortuum = 0xFF592720;//Caput mortuum;#592720(89, 39, 32)
	public static final int Cardinal = 0xFFC41E3A;//Cardinal;#C41E3A(196, 30, 58)红衣主教

	public static final int Caribbean_green = 0xFF00CC99;//Caribbean green;#00CC99(0, 204, 153)加勒比海
	public static final int Carmine = 0xFF960018;//Carmine;#960018(150, 0, 24)胭脂虫染的深红色
	public static final int Carmine_pink = 0xFFEB4C42;//Carmine pink;#EB4C42(235, 76, 66)
	public static final int Carmine_red = 0xFFFF0038;//Carmine red;#FF0038(255, 0, 56)胭脂红
	public static final int Carnation_pink = 0xFFFFA6C9;//Carnation pink;#FFA6C9(255, 166, 201)康乃馨
	/**
	 * The literal mixes letter case (B31b1B). Hex digits ignore case, so the value is 0xFFB31B1B,
	 * the same int as Cornell_Red.
	 */
	public static final int Carnelian = 0xFFB31b1B;//Carnelian;#B31B1B(179, 27, 27)红玉髓
	public static final int Carolina_blue = 0xFF99BADD;//Carolina blue;#99BADD(153, 186, 221)
	public static final int Carrot_orange = 0xFFED9121;//Carrot orange;#ED9121(237, 145, 33)胡萝卜
	public static final int Ceil = 0xFF92A1CF;//Ceil;#92A1CF(146, 161, 207)
	public static final int Celadon = 0xFFACE1AF;//Celadon;#ACE1AF(172, 225, 175)淡绿色
	public static final int Celestial_blue = 0xFF4997D0;//Celestial blue;#4997D0(73, 151, 208)
	public static final int Cerise = 0xFFDE3163;//Cerise;#DE3163(222, 49, 99)
	public static final int Cerise_pink = 0xFFEC3B83;//Cerise pink;#EC3B83(236, 59, 131)
	public static final int Cerulean = 0xFF007BA7;//Cerulean;#007BA7(0, 123, 167)晴天的
	public static final int Cerulean_blue = 0xFF2A52BE;//Cerulean blue;#2A52BE(42, 82, 190)
	public static final int Chamoisee = 0xFFA0785A;//Chamoisee;#A0785A(160, 120, 90)
	public static final int Champagne = 0xFFF7E7CE;//Champagne;#F7E7CE(247, 231, 206)香槟
	public static final int Charcoal = 0xFF36454F;//Charcoal;#36454F(54, 69, 79)炭
	public static final int Chartreuse__traditional_ = 0xFFDFFF00;//Chartreuse (traditional);#DFFF00(223, 255, 0)
	public static final int Chartreuse__web_ = 0xFF7FFF00;//Chartreuse (web);#7FFF00(127, 255, 0)
	public static final int Cherry_blossom_pink = 0xFFFFB7C5;//Cherry blossom pink;#FFB7C5(255, 183, 197)
	/**
	 * Chestnut and Indian_red share 0xFFCD5C5C. Dark_chestnut, Deep_chestnut and Pale_chestnut are
	 * all different values.
	 */
	public static final int Chestnut = 0xFFCD5C5C;//Chestnut;#CD5C5C(205, 92, 92)栗色
	public static final int Chocolate__traditional_ = 0xFF7B3F00;//Chocolate (traditional);#7B3F00(123, 63, 0)
	/**
	 * Chocolate__web_, Cinnamon and Cocoa_brown are all 0xFFD2691E. Chocolate__traditional_ on the
	 * line above is a different value.
	 */
	public static final int Chocolate__web_ = 0xFFD2691E;//Chocolate (web);#D2691E(210, 105, 30)巧克力
	public static final int Chrome_yellow = 0xFFFFA700;//Chrome yellow;#FFA700(255, 167, 0)
	public static final int Cinereous = 0xFF98817B;//Cinereous;#98817B(152, 129, 123)
	/**
	 * Cinnabar and Vermilion share 0xFFE34234, so they are equal under ==.
	 */
	public static final int Cinnabar = 0xFFE34234;//Cinnabar;#E34234(227, 66, 52)朱砂
	public static final int Cinnamon = 0xFFD2691E;//Cinnamon;#D2691E(210, 105, 30)肉桂棕色
	public static final int Citrine = 0xFFE4D00A;//Citrine;#E4D00A(228, 208, 10)
	public static final int Classic_rose = 0xFFFBCCE7;//Classic rose;#FBCCE7(251, 204, 231)
	public static final int Cobalt = 0xFF0047AB;//Cobalt;#0047AB(0, 71, 171)钴蓝色
	public static final int Cocoa_brown = 0xFFD2691E;//Cocoa brown;#D2691E(210, 105, 30)可可色
	public static final int Coffee = 0xFFC86428;//Coffee;#C86428(200, 100, 40)
	public static final int Columbia_blue = 0xFF9BDDFF;//Columbia blue;#9BDDFF(155, 221, 255)
	public static final int Cool_black = 0xFF002E63;//Cool black;#002E63(0, 46, 99)
	public static final int Cool_grey = 0xFF8C92AC;//Cool grey;#8C92AC(140, 146, 172)
	public static final int Copper = 0xFFB87333;//Copper;#B87333(184, 115, 51)铜
	public static final int Copper_rose = 0xFF996666;//Copper rose;#996666(153, 102, 102)
	public static final int Coquelicot = 0xFFFF3800;//Coquelicot;#FF3800(255, 56, 0)野罂粟(法国)
	public static final int Coral = 0xFFFF7F50;//Coral;#FF7F50(255, 127, 80)珊瑚
	/**
	 * Coral_pink and Tea_rose__orange_ share 0xFFF88379. A map keyed by the int keeps one name
	 * only.
	 */
	public static final int Coral_pink = 0xFFF88379;//Coral pink;#F88379(248, 131, 121)
	public static final int Coral_red = 0xFFFF4040;//Coral red;#FF4040(255, 64, 64)
	public static final int Cordovan = 0xFF893F45;//Cordovan;#893F45(137, 63, 69)
	/**
	 * Corn and Maize share 0xFFFBEC5D, so only one of them can be a switch label.
	 */
	public static final int Corn = 0xFFFBEC5D;//Corn;#FBEC5D(251, 236, 93)
	public static final int Cornell_Red = 0xFFB31B1B;//Cornell Red;#B31B1B(179, 27, 27)康奈尔红
	public static final int Cornflower_blue = 0xFF6495ED;//Cornflower blue;#6495ED(100, 149, 237)矢车菊
	public static final int Cornsilk = 0xFFFFF8DC;//Cornsilk;#FFF8DC(255, 248, 220)玉米丝
	public static final int Cosmic_latte = 0xFFFFF8E7;//Cosmic latte;#FFF8E7(255, 248, 231)
	public static final int Cotton_candy = 0xFFFFBCD9;//Cotton candy;#FFBCD9(255, 188, 217)
	public static final int Cream = 0xFFFFFDD0;//Cream;#FFFDD0(255, 253, 208)奶油
	public static final int Crimson = 0xFFDC143C;//Crimson;#DC143C(220, 20, 60)深红色
	public static final int Crimson_glory = 0xFFBE0032;//Crimson glory;#BE0032(190, 0, 50)
	public static final int Cyan = 0xFF00FFFF;//Cyan;#00FFFF(0, 255, 255)青色
	public static final int Cyan__process_ = 0xFF00B7EB;//Cyan (process);#00B7EB(0, 183, 235)
	public static final int Daffodil = 0xFFFFFF31;//Daffodil;#FFFF31(255, 255, 49)水仙
	public static final int Dandelion = 0xFFF0E130;//Dandelion;#F0E130(240, 225, 48)蒲公英
	public static final int Dark_blue = 0xFF00008B;//Dark blue;#00008B(0, 0, 139)深蓝
	/**
	 * Dark_brown and Otter_brown share 0xFF654321. That works out to r = 101, g = 67 and b = 33.
	 */
	public static final int Dark_brown = 0xFF654321;//Dark brown;#654321(101, 67, 33)深棕色
	public static final int Dark_byzantium = 0xFF5D3954;//Dark byzantium;#5D3954(93, 57, 84)
	public static final int Dark_candy_apple_red = 0xFFA40000;//Dark candy apple red;#A40000(164, 0, 0)
	public static final int Dark_cerulean = 0xFF08457E;//Dark cerulean;#08457E(8, 69, 126)
	/**
	 * Dark_champagne, Ecru and Sand are all 0xFFC2B280. A reverse lookup can return any one of the
	 * three.
	 */
	public static final int Dark_champagne = 0xFFC2B280;//Dark champagne;#C2B280(194, 178, 128)
	public static final int Dark_chestnut = 0xFF986960;//Dark chestnut;#986960(152, 105, 96)
	public static final int Dark_coral = 0xFFCD5B45;//Dark coral;#CD5B45(205, 91, 69)
	public static final int Dark_cyan = 0xFF008B8B;//Dark cyan;#008B8B(0, 139, 139)深青绿色
	public static final int Dark_electric_blue = 0xFF536878;//Dark electric blue;#536878(83, 104, 120)
	public static final int Dark_goldenrod = 0xFFB8860B;//Dark goldenrod;#B8860B(184, 134, 11)
	public static final int Dark_gray = 0xFFA9A9A9;//Dark gray;#A9A9A9(169, 169, 169)
	public static final int Dark_green = 0xFF013220;//Dark green;#013220(1, 50, 32)
	public static final int Dark_jungle_green = 0xFF1A2421;//Dark jungle green;#1A2421(26, 36, 33)
	public static final int Dark_khaki = 0xFFBDB76B;//Dark khaki;#BDB76B(189, 183, 107)卡基
	/**
	 * Dark_lava, Dark_taupe and Taupe are all 0xFF483C32. Taupe_gray and Light_taupe are different
	 * values.
	 */
	public static final int Dark_lava = 0xFF483C32;//Dark lava;#483C32(72, 60, 50)
	public static final int Dark_lavender = 0xFF734F96;//Dark lavender;#734F96(115, 79, 150)
	public static final int Dark_magenta = 0xFF8B008B;//Dark magenta;#8B008B(139, 0, 139)深洋红
	public static final int Dark_midnight_blue = 0xFF003366;//Dark midnight blue;#003366(0, 51, 102)
	public static final int Dark_olive_green = 0xFF556B2F;//Dark olive green;#556B2F(85, 107, 47)深橄榄绿色
	public static final int Dark_orange = 0xFFFF8C00;//Dark orange;#FF8C00(255, 140, 0)深橙色
	public static final int Dark_orchid = 0xFF9932CC;//Dark orchid;#9932CC(153, 50, 204)
	public static final int Dark_pastel_blue = 0xFF779ECB;//Dark pastel blue;#779ECB(119, 158, 203)
	public static final int Dark_pastel_green = 0xFF03C03C;//Dark pastel green;#03C03C(3, 192, 60)
	public static final int Dark_pastel_purple = 0xFF966FD6;//Dark pastel purple;#966FD6(150, 111, 214)
	public static final int Dark_pastel_red = 0xFFC23B22;//Dark pastel red;#C23B22(194, 59, 34)
	public static final int Dark_pink = 0xFFE75480;//Dark pink;#E75480(231, 84, 128)深粉红
	/**
	 * Dark_powder_blue and Smalt__Dark_powder_blue_ share 0xFF003399, so they are equal under ==.
	 */
	public static final int Dark_powder_blue = 0xFF003399;//Dark powder blue;#003399(0, 51, 153)
	public static final int Dark_raspberry = 0xFF872657;//Dark raspberry;#872657(135, 38, 87)
	public static final int Dark_red = 0xFF8B0000;//Dark red;#8B0000(139, 0, 0)深红色
	public static final int Dark_salmon = 0xFFE9967A;//Dark salmon;#E9967A(233, 150, 122)深的橙粉色
	public static final int Dark_scarlet = 0xFF560319;//Dark scarlet;#560319(86, 3, 25)
	public static final int Dark_sea_green = 0xFF8FBC8F;//Dark sea green;#8FBC8F(143, 188, 143)
	public static final int Dark_sienna = 0xFF3C1414;//Dark sienna;#3C1414(60, 20, 20)
	public static final int Dark_slate_blue = 0xFF483D8B;//Dark slate blue;#483D8B(72, 61, 139)深蓝灰色
	public static final int Dark_slate_gray = 0xFF2F4F4F;//Dark slate gray;#2F4F4F(47, 79, 79)
	public static final int Dark_spring_green = 0xFF177245;//Dark spring green;#177245(23, 114, 69)
	public static final int Dark_tan = 0xFF918151;//Dark tan;#918151(145, 129, 81)
	public static final int Dark_tangerine = 0xFFFFA812;//Dark tangerine;#FFA812(255, 168, 18)
	public static final int Dark_taupe = 0xFF483C32;//Dark taupe;#483C32(72, 60, 50)
	public static final int Dark_terra_cotta = 0xFFCC4E5C;//Dark terra cotta;#CC4E5C(204, 78, 92)
	public static final int Dark_turquoise = 0xFF00CED1;//Dark turquoise;#00CED1(0, 206, 209)深绿宝石
	public static final int Dark_violet = 0xFF9400D3;//Dark violet;#9400D3(148, 0, 211)深紫罗兰
	public static final int Dartmouth_green = 0xFF00693E;//Dartmouth green;#00693E(0, 105, 62)
	public static final int Davy_s_grey = 0xFF555555;//Davy's grey;#555555(85, 85, 85)
	public static final int Debian_red = 0xFFD70A53;//Debian red;#D70A53(215, 10, 83)
	public static final int Deep_carmine = 0xFFA9203E;//Deep carmine;#A9203E(169, 32, 62)
	public static final int Deep_carmine_pink = 0xFFEF3038;//Deep carmine pink;#EF3038(239, 48, 56)
	public static final int Deep_carrot_orange = 0xFFE9692C;//Deep carrot orange;#E9692C(233, 105, 44)
	public static final int Deep_cerise = 0xFFDA3287;//Deep cerise;#DA3287(218, 50, 135)
	/**
	 * Deep_champagne and Sunset share 0xFFFAD6A5. Champagne and Dark_champagne are different
	 * values.
	 */
	public static final int Deep_champagne = 0xFFFAD6A5;//Deep champagne;#FAD6A5(250, 214, 165)
	public static final int Deep_chestnut = 0xFFB94E48;//Deep chestnut;#B94E48(185, 78, 72)
	public static final int Deep_fuchsia = 0xFFC154C1;//Deep fuchsia;#C154C1(193, 84, 193)
	public static final int Deep_jungle_green = 0xFF004B49;//Deep jungle green;#004B49(0, 75, 73)
	public static final int Deep_lilac = 0xFF9955BB;//Deep lilac;#9955BB(153, 85, 187)
	public static final int Deep_magenta = 0xFFCC00CC;//Deep magenta;#CC00CC(204, 0, 204)
	public static final int Deep_peach = 0xFFFFCBA4;//Deep peach;#FFCBA4(255, 203, 164)
	/**
	 * Deep_pink and Fluorescent_pink share 0xFFFF1493, so only one of them can be a case label.
	 */
	public static final int Deep_pink = 0xFFFF1493;//Deep pink;#FF1493(255, 20, 147)深粉红
	public static final int Deep_saffron = 0xFFFF9933;//Deep saffron;#FF9933(255, 153, 51)蕃红花
	public static final int Deep_sky_blue = 0xFF00BFFF;//Deep sky blue;#00BFFF(0, 191, 255)深天蓝色
	public static final int Denim = 0xFF1560BD;//Denim;#1560BD(21, 96, 189)
	public static final int Desert = 0xFFC19A6B;//Desert;#C19A6B(193, 154, 107)
	public static final int Desert_sand = 0xFFEDC9AF;//Desert sand;#EDC9AF(237, 201, 175)
	public static final int Dim_gray = 0xFF696969;//Dim gray;#696969(105, 105, 105)暗灰色
	public static final int Dodger_blue = 0xFF1E90FF;//Dodger blue;#1E90FF(30, 144, 255)闪烁蓝
	public static final int Dogwood_rose = 0xFFD71868;//Dogwood rose;#D71868(215, 24, 104)
	public static final int Dollar_bill = 0xFF85BB65;//Dollar bill;#85BB65(133, 187, 101)美元
	/**
	 * Drab, Mode_beige, Sand_dune and Sandy_taupe are four names for one value, 0xFF967117.
	 * Mapping that int back to a name can return any of the four.
	 */
	public static final int Drab = 0xFF967117;//Drab;#967117(150, 113, 23)
	public static final int Duke_blue = 0xFF00009C;//Duke blue;#00009C(0, 0, 156)  公爵蓝
	public static final int Earth_yellow = 0xFFE1A95F;//Earth yellow;#E1A95F(225, 169, 95)
	public static final int Ecru = 0xFFC2B280;//Ecru;#C2B280(194, 178, 128)本色
	public static final int Eggplant = 0xFF614051;//Eggplant;#614051(97, 64, 81)
	/**
	 * Eggshell and Pearl share 0xFFF0EAD6. A map from value to name keeps only one of them.
	 */
	public static final int Eggshell = 0xFFF0EAD6;//Eggshell;#F0EAD6(240, 234, 214)
	public static final int Egyptian_blue = 0xFF1034A6;//Egyptian blue;#1034A6(16, 52, 166)
	public static final int Electric_blue = 0xFF7DF9FF;//Electric blue;#7DF9FF(125, 249, 255)电蓝色
	public static final int Electric_crimson = 0xFFFF003F;//Electric crimson;#FF003F(255, 0, 63)
	public static final int Electric_cyan = 0xFF00FFFF;//Electric cyan;#00FFFF(0, 255, 255)
	/**
	 * Electric_green, Green__color_wheel___X11_green_ and Lime__web___X11_green_ are all
	 * 0xFF00FF00, which is -16711936 as a signed int. Only one of the three can be a case label in
	 * a single switch, since a repeated label fails to compile.
	 */
	public static final int Electric_green = 0xFF00FF00;//Electric green;#00FF00(0, 255, 0)
	public static final int Electric_indigo = 0xFF6F00FF;//Electric indigo;#6F00FF(111, 0, 255)
	public static final int Electric_lavender = 0xFFF4BBFF;//Electric lavender;#F4BBFF(244, 187, 255)
	/**
	 * Electric_lime and Fluorescent_yellow share 0xFFCCFF00, so they are equal under ==.
	 */
	public static final int Electric_lime = 0xFFCCFF00;//Electric lime;#CCFF00(204, 255, 0)电柠檬
	public static final int Electric_purple = 0xFFBF00FF;//Electric purple;#BF00FF(191, 0, 255)
	public static final int Electric_ultramarine = 0xFF3F00FF;//Electric ultramarine;#3F00FF(63, 0, 255)
	/**
	 * Electric_violet and Violet share 0xFF8F00FF. Violet__RYB_, Violet__color_wheel_ and
	 * Violet__web_ are all different values.
	 */
	public static final int Electric_violet = 0xFF8F00FF;//Electric violet;#8F00FF(143, 0, 255)
	/**
	 * Electric_yellow and Yellow share 0xFFFFFF00, which is -256 as a signed int.
	 */
	public static final int Electric_yellow = 0xFFFFFF00;//Electric yellow;#FFFF00(255, 255, 0)
	/**
	 * Emerald and Paris_Green share 0xFF50C878, so a reverse lookup cannot tell them apart.
	 */
	public static final int Emerald = 0xFF50C878;//Emerald;#50C878(80, 200, 120)翡翠绿
	public static final int Eton_blue = 0xFF96C8A2;//Eton blue;#96C8A2(150, 200, 162)
	public static final int Fallow = 0xFFC19A6B;//Fallow;#C19A6B(193, 154, 107)  犁过的土地颜色
	public static final int Falu_red = 0xFF801818;//Falu red;#801818(128, 24, 24)
	public static final int Fandango = 0xFFB53389;//Fandango;#B53389(181, 51, 137)
	/**
	 * Fashion_fuchsia and Hollywood_cerise share 0xFFF400A1. Only one of them can label a case in
	 * a single switch.
	 */
	public static final int Fashion_fuchsia = 0xFFF400A1;//Fashion fuchsia;#F400A1(244, 0, 161)
	public static final int Fawn = 0xFFE5AA70;//Fawn;#E5AA70(229, 170, 112)
	public static final int Feldgrau = 0xFF4D5D53;//Feldgrau;#4D5D53(77, 93, 83)
	public static final int Fern_green = 0xFF4F7942;//Fern green;#4F7942(79, 121, 66)蕨绿
	public static final int Ferrari_Red = 0xFFFF2800;//Ferrari Red;#FF2800(255, 40, 0)
	public static final int Field_drab = 0xFF6C541E;//Field drab;#6C541E(108, 84, 30)
	public static final int Fire_engine_red = 0xFFCE2029;//Fire engine red;#CE2029(206, 32, 41)救火车发动机红
	public static final int Firebrick = 0xFFB22222;//Firebrick;#B22222(178, 34, 34)砖
	public static final int Flame = 0xFFE25822;//Flame;#E25822(226, 88, 34)
	public static final int Flamingo_pink = 0xFFFC8EAC;//Flamingo pink;#FC8EAC(252, 142, 172)
	public static final int Flavescent = 0xFFF7E98E;//Flavescent;#F7E98E(247, 233, 142)
	public static final int Flax = 0xFFEEDC82;//Flax;#EEDC82(238, 220, 130)
	public static final int Floral_white = 0xFFFFFAF0;//Floral white;#FFFAF0(255, 250, 240)
	public static final int Fluorescent_orange = 0xFFFFBF00;//Fluorescent orange;#FFBF00(255, 191, 0)
	public static final int Fluorescent_pink = 0xFFFF1493;//Fluorescent pink;#FF1493(255, 20, 147)
	public static final int Fluorescent_yellow = 0xFFCCFF00;//Fluorescent yellow;#CCFF00(204, 255, 0)
	public static final int Folly = 0xFFFF004F;//Folly;#FF004F(255, 0, 79)
	/**
	 * Forest_green__traditional_ and UP_Forest_green share 0xFF014421. Forest_green__web_ is a
	 * different value.
	 */
	public static final int Forest_green__traditional_ = 0xFF014421;//Forest green (traditional);#014421(1, 68, 33)
	public static final int Forest_green__web_ = 0xFF228B22;//Forest green (web);#228B22(34, 139, 34)森林绿
	public static final int French_beige = 0xFFA67B5B;//French beige;#A67B5B(166, 123, 91)
	public static final int French_blue = 0xFF0072BB;//French blue;#0072BB(0, 114, 187)
	public static final int French_lilac = 0xFF86608E;//French lilac;#86608E(134, 96, 142)
	public static final int French_rose = 0xFFF64A8A;//French rose;#F64A8A(246, 74, 138)
	/**
	 * Fuchsia and Magenta share 0xFFFF00FF. Magenta__dye_ and Magenta__process_ are different
	 * values.
	 */
	public static final int Fuchsia = 0xFFFF00FF;//Fuchsia;#FF00FF(255, 0, 255)倒挂金钟
	public static final int Fuchsia_pink = 0xFFFF77FF;//Fuchsia pink;#FF77FF(255, 119, 255)
	public static final int Fulvous = 0xFFE48400;//Fulvous;#E48400(228, 132, 0)
	public static final int Fuzzy_Wuzzy = 0xFFCC6666;//Fuzzy Wuzzy;#CC6666(204, 102, 102)
	public static final int Gainsboro = 0xFFDCDCDC;//Gainsboro;#DCDCDC(220, 220, 220)
	public static final int Gamboge = 0xFFE49B0F;//Gamboge;#E49B0F(228, 155, 15)
	public static final int Ghost_white = 0xFFF8F8FF;//Ghost white;#F8F8FF(248, 248, 255)
	public static final int Ginger = 0xFFB06500;//Ginger;#B06500(176, 101, 0)
	public static final int Glaucous = 0xFF6082B6;//Glaucous;#6082B6(96, 130, 182)
	public static final int Glitter = 0xFFE6E8FA;//Glitter;#E6E8FA(230, 232, 250)
	public static final int Gold__metallic_ = 0xFFD4AF37;//Gold (metallic);#D4AF37(212, 175, 55)
	/**
	 * The name "Gold (web) (Golden)" shows the same mapping with two bracketed parts. The ") (" in
	 * the middle becomes three underscores, which gives Gold__web___Golden_.
	 */
	public static final int Gold__web___Golden_ = 0xFFFFD700;//Gold (web) (Golden);#FFD700(255, 215, 0)
	public static final int Golden_brown = 0xFF996515;//Golden brown;#996515(153, 101, 21)
	public static final int Golden_poppy = 0xFFFCC200;//Golden poppy;#FCC200(252, 194, 0)
	public static final int Golden_yellow = 0xFFFFDF00;//Golden yellow;#FFDF00(255, 223, 0)
	public static final int Goldenrod = 0xFFDAA520;//Goldenrod;#DAA520(218, 165, 32)秋麒麟草黄

	public static final int Granny_Smith_Apple = 0xFFA8E4A0;//Granny Smith Apple;#A8E4A0(168, 228, 160)
	/**
	 * Gray and Trolley_Grey share 0xFF808080, which is -8355712 signed. Gray__HTML_CSS_gray_ on
	 * the next line is a different value, 0xFF7F7F7F, one step lower in each channel.
	 * Gray__X11_gray_ is different again.
	 */
	public static final int Gray = 0xFF808080;//Gray;#808080(128, 128, 128)灰色
	public static final int Gray__HTML_CSS_gray_ = 0xFF7F7F7F;//Gray (HTML/CSS gray);#7F7F7F(127, 127, 127)
	public static final int Gray__X11_gray_ = 0xFFBEBEBE;//Gray (X11 gray);#BEBEBE(190, 190, 190)
	public static final int Gray_asparagus = 0xFF465945;//Gray-asparagus;#465945(70, 89, 69)
	public static final int Green__HTML_CSS_green_ = 0xFF008000;//Green (HTML/CSS green);#008000(0, 128, 0)
	public static final int Green__Munsell_ = 0xFF00A877;//Green (Munsell);#00A877(0, 168, 119)
	public static final int Green__NCS_ = 0xFF009F6B;//Green (NCS);#009F6B(0, 159, 107)
	public static final int Green__RYB_ = 0xFF66B032;//Green (RYB);#66B032(102, 176, 50)
	public static final int Green__color_wheel___X11_green_ = 0xFF00FF00;//Green (color wheel) (X11 green);#00FF00(0, 255, 0)绿色
	public static final int Green__pigment_ = 0xFF00A550;//Green (pigment);#00A550(0, 165, 80)
	public static final int Green_yellow = 0xFFADFF2F;//Green-yellow;#ADFF2F(173, 255, 47)
	public static final int Grullo = 0xFFA99A86;//Grullo;#A99A86(169, 154, 134)
	/**
	 * Guppie_green and Spring_green share 0xFF00FF7F. Medium_spring_green is a different value.
	 */
	public static final int Guppie_green = 0xFF00FF7F;//Guppie green;#00FF7F(0, 255, 127)
	public static final int Halaya_ube = 0xFF663854;//Halaya ube;#663854(102, 56, 84)
	public static final int Han_blue = 0xFF446CCF;//Han blue;#446CCF(68, 108, 207)
	public static final int Han_purple = 0xFF5218FA;//Han purple;#5218FA(82, 24, 250)
	public static final int Hansa_yellow = 0xFFE9D66B;//Hansa yellow;#E9D66B(233, 214, 107)
	public static final int Harlequin = 0xFF3FFF00;//Harlequin;#3FFF00(63, 255, 0)
	public static final int Harvard_crimson = 0xFFC90016;//Harvard crimson;#C90016(201, 0, 22)
	public static final int Harvest_Gold = 0xFFDA9100;//Harvest Gold;#DA9100(218, 145, 0)
	/**
	 * Heart_Gold and Olive share 0xFF808000, so they are equal under ==.
	 */
	public static final int Heart_Gold = 0xFF808000;//Heart Gold;#808000(128, 128, 0)
	public static final int Heliotrope = 0xFFDF73FF;//Heliotrope;#DF73FF(223, 115, 255)紫花琉璃草
	public static final int Hollywood_cerise = 0xFFF400A1;//Hollywood cerise;#F400A1(244, 0, 161)
	public static final int Honeydew = 0xFFF0FFF0;//Honeydew;#F0FFF0(240, 255, 240)甜蜜
	public static final int Hooker_s_green = 0xFF007000;//Hooker's green;#007000(0, 112, 0)
	public static final int Hot_magenta = 0xFFFF1DCE;//Hot magenta;#FF1DCE(255, 29, 206)
	public static final int Hot_pink = 0xFFFF69B4;//Hot pink;#FF69B4(255, 105, 180)
	public static final int Hunter_green = 0xFF355E3B;//Hunter green;#355E3B(53, 94, 59)
	public static final int Iceberg = 0xFF71A6D2;//Iceberg;#71A6D2(113, 166, 210)
	public static final int Icterine = 0xFFFCF75E;//Icterine;#FCF75E(252, 247, 94)
	public static final int Inchworm = 0xFFB2EC5D;//Inchworm;#B2EC5D(178, 236, 93)
	public static final int India_green = 0xFF138808;//India green;#138808(19, 136, 8)
	public static final int Indian_red = 0xFFCD5C5C;//Indian red;#CD5C5C(205, 92, 92)印度红
	public static final int Indian_yellow = 0xFFE3A857;//Indian yellow;#E3A857(227, 168, 87)印度黄
	public static final int Indigo__dye_ = 0xFF00416A;//Indigo (dye);#00416A(0, 65, 106)
	public static final int Indigo__web_ = 0xFF4B0082;//Indigo (web);#4B0082(75, 0, 130)靛青
	public static final int International_Klein_Blue = 0xFF002FA7;//International Klein Blue;#002FA7(0, 47, 167)
	public static final int International_orange = 0xFFFF4F00;//International orange;#FF4F00(255, 79, 0)
	public static final int Iris = 0xFF5A4FCF;//Iris;#5A4FCF(90, 79, 207)鸢尾花
	public static final int Isabelline = 0xFFF4F0EC;//Isabelline;#F4F0EC(244, 240, 236)
	public static final int Islamic_green = 0xFF009000;//Islamic green;#009000(0, 144, 0)
	public static final int Ivory = 0xFFFFFFF0;//Ivory;#FFFFF0(255, 255, 240)象牙色
	public static final int Jade = 0xFF00A86B;//Jade;#00A86B(0, 168, 107)玉
	public static final int Jasmine = 0xFFF8DE7E;//Jasmine;#F8DE7E(248, 222, 126)
	public static final int Jasper = 0xFFD73B3E;//Jasper;#D73B3E(215, 59, 62)碧玉
	public static final int Jazzberry_jam = 0xFFA50B5E;//Jazzberry jam;#A50B5E(165, 11, 94)
	/**
	 * Jonquil, Naples_yellow and Stil_de_grain_yellow are all 0xFFFADA5E. A map keyed by the int
	 * keeps one of the three names.
	 */
	public static final int Jonquil = 0xFFFADA5E;//Jonquil;#FADA5E(250, 218, 94)
	public static final int June_bud = 0xFFBDDA57;//June bud;#BDDA57(189, 218, 87)
	public static final int Jungle_green = 0xFF29AB87;//Jungle green;#29AB87(41, 171, 135)
	public static final int KU_Crimson = 0xFFE8000D;//KU Crimson;#E8000D(232, 0, 13)
	public static final int Kelly_green = 0xFF4CBB17;//Kelly green;#4CBB17(76, 187, 23)
	public static final int Khaki__HTML_CSS___Khaki_ = 0xFFC3B091;//Khaki (HTML/CSS) (Khaki);#C3B091(195, 176, 145)卡其
	/**
	 * Khaki__X11___Light_khaki_ and Light_khaki share 0xFFF0E68C. Khaki__HTML_CSS___Khaki_ on the
	 * line above is a different value.
	 */
	public static final int Khaki__X11___Light_khaki_ = 0xFFF0E68C;//Khaki (X11) (Light khaki);#F0E68C(240, 230, 140)
	public static final int La_Salle_Green = 0xFF087830;//La Salle Green;#087830(8, 120, 48)
	public static final int Languid_lavender = 0xFFD6CADD;//Languid lavender;#D6CADD(214, 202, 221)
	public static final int Lapis_lazuli = 0xFF26619C;//Lapis lazuli;#26619C(38, 97, 156)青金石
	public static final int Laser_Lemon = 0xFFFEFE22;//Laser Lemon;#FEFE22(254, 254, 34)
	public static final int Lava = 0xFFCF1020;//Lava;#CF1020(207, 16, 32)熔岩
	public static final int Lavender__floral_ = 0xFFB57EDC;//Lavender (floral);#B57EDC(181, 126, 220)
	/**
	 * Lavender__web_ and Lavender_mist share 0xFFE6E6FA. Lavender__floral_ is a different value.
	 */
	public static final int Lavender__web_ = 0xFFE6E6FA;//Lavender (web);#E6E6FA(230, 230, 250)薰衣草
	/**
	 * Lavender_blue and Periwinkle share 0xFFCCCCFF, so only one of them can be a switch label.
	 */
	public static final int Lavender_blue = 0xFFCCCCFF;//Lavender blue;#CCCCFF(204, 204, 255)
	public static final int Lavender_blush = 0xFFFFF0F5;//Lavender blush;#FFF0F5(255, 240, 245)
	public static final int Lavender_gray = 0xFFC4C3D0;//Lavender gray;#C4C3D0(196, 195, 208)
	public static final int Lavender_indigo = 0xFF9457EB;//Lavender indigo;#9457EB(148, 87, 235)
	/**
	 * Lavender_magenta and Violet__web_ share 0xFFEE82EE, so they are equal under ==.
	 */
	public static final int Lavender_magenta = 0xFFEE82EE;//Lavender magenta;#EE82EE(238, 130, 238)
	public static final int Lavender_mist = 0xFFE6E6FA;//Lavender mist;#E6E6FA(230, 230, 250)
	public static final int Lavender_pink = 0xFFFBAED2;//Lavender pink;#FBAED2(251, 174, 210)
	public static final int Lavender_purple = 0xFF967BB6;//Lavender purple;#967BB6(150, 123, 182)
	public static final int Lavender_rose = 0xFFFBA0E3;//Lavender rose;#FBA0E3(251, 160, 227)
	public static final int Lawn_green = 0xFF7CFC00;//Lawn green;#7CFC00(124, 252, 0)草地
	public static final int Lemon = 0xFFFFF700;//Lemon;#FFF700(255, 247, 0)柠檬
	public static final int Lemon_chiffon = 0xFFFFFACD;//Lemon chiffon;#FFFACD(255, 250, 205)柠檬绸缎
	public static final int Light_Crimson = 0xFFF56991;//Light Crimson;#F56991(245, 105, 145)
	public static final int Light_Thulian_pink = 0xFFE68FAC;//Light Thulian pink;#E68FAC(230, 143, 172)
	public static final int Light_apricot = 0xFFFDD5B1;//Light apricot;#FDD5B1(253, 213, 177)
	public static final int Light_blue = 0xFFADD8E6;//Light blue;#ADD8E6(173, 216, 230)浅蓝色
	public static final int Light_brown = 0xFFB5651D;//Light brown;#B5651D(181, 101, 29)浅褐色
	public static final int Light_carmine_pink = 0xFFE66771;//Light carmine pink;#E66771(230, 103, 113)
	public static final int Light_coral = 0xFFF08080;//Light coral;#F08080(240, 128, 128)淡珊瑚色
	public static final int Light_cornflower_blue = 0xFF93CCEA;//Light cornflower blue;#93CCEA(147, 204, 234)
	public static final int Light_cyan = 0xFFE0FFFF;//Light cyan;#E0FFFF(224, 255, 255)浅青色
	public static final int Light_fuchsia_pink = 0xFFF984EF;//Light fuchsia pink;#F984EF(249, 132, 239)
	public static final int Light_goldenrod_yellow = 0xFFFAFAD2;//Light goldenrod yellow;#FAFAD2(250, 250, 210)浅秋麒麟草黄
	public static final int Light_gray = 0xFFD3D3D3;//Light gray;#D3D3D3(211, 211, 211)浅灰色
	public static final int Light_green = 0xFF90EE90;//Light green;#90EE90(144, 238, 144)淡绿色
	public static final int Light_khaki = 0xFFF0E68C;//Light khaki;#F0E68C(240, 230, 140)浅卡其
	public static final int Light_mauve = 0xFFDCD0FF;//Light mauve;#DCD0FF(220, 208, 255)
	public static final int Light_pastel_purple = 0xFFB19CD9;//Light pastel purple;#B19CD9(177, 156, 217)
	public static final int Light_pink = 0xFFFFB6C1;//Light pink;#FFB6C1(255, 182, 193)浅粉红
	public static final int Light_salmon = 0xFFFFA07A;//Light salmon;#FFA07A(255, 160, 122)浅橙粉红
	public static final int Light_salmon_pink = 0xFFFF9999;//Light salmon pink;#FF9999(255, 153, 153)
	public static final int Light_sea_green = 0xFF20B2AA;//Light sea green;#20B2AA(32, 178, 170)浅海洋水绿色
	public static final int Light_sky_blue = 0xFF87CEFA;//Light sky blue;#87CEFA(135, 206, 250)浅天蓝色
	public static final int Light_slate_gray = 0xFF778899;//Light slate gray;#778899(119, 136, 153)
	public static final int Light_taupe = 0xFFB38B6D;//Light taupe;#B38B6D(179, 139, 109)
	public static final int Light_yellow = 0xFFFFFFED;//Light yellow;#FFFFED(255, 255, 237)
	public static final int Lilac = 0xFFC8A2C8;//Lilac;#C8A2C8(200, 162, 200)丁香
	public static final int Lime__color_wheel_ = 0xFFBFFF00;//Lime (color wheel);#BFFF00(191, 255, 0)
	public static final int Lime__web___X11_green_ = 0xFF00FF00;//Lime (web) (X11 green);#00FF00(0, 255, 0)青柠
	public static final int Lime_green = 0xFF32CD32;//Lime green;#32CD32(50, 205, 50)酸橙绿

	public static final int Lincoln_green = 0xFF195905;//Lincoln green;#195905(25, 89, 5)
	public static final int Linen = 0xFFFAF0E6;//Linen;#FAF0E6(250, 240, 230)亚麻制品
	public static final int Liver = 0xFF534B4F;//Liver;#534B4F(83, 75, 79)
	public static final int Lust = 0xFFE62020;//Lust;#E62020(230, 32, 32)色欲
	public static final int MSU_Green = 0xFF18453B;//MSU Green;#18453B(24, 69, 59)
	public static final int Magenta = 0xFFFF00FF;//Magenta;#FF00FF(255, 0, 255)洋红
	public static final int Magenta__dye_ = 0xFFCA1F7B;//Magenta (dye);#CA1F7B(202, 31, 123)
	public static final int Magenta__process_ = 0xFFFF0090;//Magenta (process);#FF0090(255, 0, 144)
	public static final int Magic_mint = 0xFFAAF0D1;//Magic mint;#AAF0D1(170, 240, 209)
	public static final int Magnolia = 0xFFF8F4FF;//Magnolia;#F8F4FF(248, 244, 255)木兰
	public static final int Mahogany = 0xFFC04000;//Mahogany;#C04000(192, 64, 0)红木
	public static final int Maize = 0xFFFBEC5D;//Maize;#FBEC5D(251, 236, 93)玉蜀黍
	public static final int Majorelle_Blue = 0xFF6050DC;//Majorelle Blue;#6050DC(96, 80, 220)
	public static final int Malachite = 0xFF0BDA51;//Malachite;#0BDA51(11, 218, 81)孔雀石
	public static final int Manatee = 0xFF979AAA;//Manatee;#979AAA(151, 154, 170)
	public static final int Mango_Tango = 0xFFFF8243;//Mango Tango;#FF8243(255, 130, 67)
	public static final int Maroon__HTML_CSS_ = 0xFF800000;//Maroon (HTML/CSS);#800000(128, 0, 0)
	/**
	 * Maroon__X11_ and Rich_maroon share 0xFFB03060. Maroon__HTML_CSS_ on the line above is
	 * 0xFF800000.
	 */
	public static final int Maroon__X11_ = 0xFFB03060;//Maroon (X11);#B03060(176, 48, 96)
	public static final int Mauve = 0xFFE0B0FF;//Mauve;#E0B0FF(224, 176, 255)淡紫红色
	/**
	 * Mauve_taupe and Raspberry_glace share 0xFF915F6D. A reverse lookup cannot tell them apart.
	 */
	public static final int Mauve_taupe = 0xFF915F6D;//Mauve taupe;#915F6D(145, 95, 109)
	public static final int Mauvelous = 0xFFEF98AA;//Mauvelous;#EF98AA(239, 152, 170)
	public static final int Maya_blue = 0xFF73C2FB;//Maya blue;#73C2FB(115, 194, 251)
	public static final int Meat_brown = 0xFFE5B73B;//Meat brown;#E5B73B(229, 183, 59)
	public static final int Medium_Persian_blue = 0xFF0067A5;//Medium Persian blue;#0067A5(0, 103, 165)
	public static final int Medium_aquamarine = 0xFF66DDAA;//Medium aquamarine;#66DDAA(102, 221, 170)
	public static final int Medium_blue = 0xFF0000CD;//Medium blue;#0000CD(0, 0, 205)中蓝色
	public static final int Medium_candy_apple_red = 0xFFE2062C;//Medium candy apple red;#E2062C(226, 6, 44)
	/**
	 * Medium_carmine and Pale_carmine share 0xFFAF4035, so a switch may carry only one of them.
	 */
	public static final int Medium_carmine = 0xFFAF4035;//Medium carmine;#AF4035(175, 64, 53)
	/**
	 * Medium_champagne and Vanilla share 0xFFF3E5AB, so they are equal under ==.
	 */
	public static final int Medium_champagne = 0xFFF3E5AB;//Medium champagne;#F3E5AB(243, 229, 171)
	public static final int Medium_electric_blue = 0xFF035096;//Medium electric blue;#035096(3, 80, 150)
	public static final int Medium_jungle_green = 0xFF1C352D;//Medium jungle green;#1C352D(28, 53, 45)
	/**
	 * Medium_lavender_magenta, Pale_plum and Plum__web_ are all 0xFFDDA0DD. Plum__traditional_ is
	 * a different value.
	 */
	public static final int Medium_lavender_magenta = 0xFFDDA0DD;//Medium lavender magenta;#DDA0DD(221, 160, 221)梅子
	public static final int Medium_orchid = 0xFFBA55D3;//Medium orchid;#BA55D3(186, 85, 211)中兰花紫色
	public static final int Medium_purple = 0xFF9370DB;//Medium purple;#9370DB(147, 112, 219)中紫色
	public static final int Medium_red_violet = 0xFFBB3385;//Medium red-violet;#BB3385(187, 51, 133)
	public static final int Medium_sea_green = 0xFF3CB371;//Medium sea green;#3CB371(60, 179, 113)中海蓝绿
	public static final int Medium_slate_blue = 0xFF7B68EE;//Medium slate blue;#7B68EE(123, 104, 238)中板岩蓝
	public static final int Medium_spring_bud = 0xFFC9DC87;//Medium spring bud;#C9DC87(201, 220, 135)
	public static final int Medium_spring_green = 0xFF00FA9A;//Medium spring green;#00FA9A(0, 250, 154)中春绿色
	public static final int Medium_taupe = 0xFF674C47;//Medium taupe;#674C47(103, 76, 71)
	public static final int Medium_teal_blue = 0xFF0054B4;//Medium teal blue;#0054B4(0, 84, 180)
	public static final int Medium_turquoise = 0xFF48D1CC;//Medium turquoise;#48D1CC(72, 209, 204)中绿宝石
	/**
	 * Medium_violet_red and Red_violet share 0xFFC71585. A map keyed by the int keeps only one of
	 * the names.
	 */
	public static final int Medium_violet_red = 0xFFC71585;//Medium violet-red;#C71585(199, 21, 133)中紫罗兰色
	public static final int Melon = 0xFFFDBCB4;//Melon;#FDBCB4(253, 188, 180)
	public static final int Midnight_blue = 0xFF191970;//Midnight blue;#191970(25, 25, 112)  午夜蓝
	public static final int Midnight_green__eagle_green_ = 0xFF004953;//Midnight green (eagle green);#004953(0, 73, 83)
	public static final int Mikado_yellow = 0xFFFFC40C;//Mikado yellow;#FFC40C(255, 196, 12)
	public static final int Mint = 0xFF3EB489;//Mint;#3EB489(62, 180, 137)薄荷
	public static final int Mint_cream = 0xFFF5FFFA;//Mint cream;#F5FFFA(245, 255, 250)
	public static final int Mint_green = 0xFF98FF98;//Mint green;#98FF98(152, 255, 152)
	public static final int Misty_rose = 0xFFFFE4E1;//Misty rose;#FFE4E1(255, 228, 225)迷人蔷薇
	public static final int Moccasin = 0xFFFAEBD7;//Moccasin;#FAEBD7(250, 235, 215)鹿皮软鞋状
	public static final int Mode_beige = 0xFF967117;//Mode beige;#967117(150, 113, 23)
	public static final int Moonstone_blue = 0xFF73A9C2;//Moonstone blue;#73A9C2(115, 169, 194)
	public static final int Mordant_red_19 = 0xFFAE0C00;//Mordant red 19;#AE0C00(174, 12, 0)
	public static final int Moss_green = 0xFFADDFAD;//Moss green;#ADDFAD(173, 223, 173)
	public static final int Mountain_Meadow = 0xFF30BA8F;//Mountain Meadow;#30BA8F(48, 186, 143)
	public static final int Mountbatten_pink = 0xFF997A8D;//Mountbatten pink;#997A8D(153, 122, 141)
	public static final int Mulberry = 0xFFC54B8C;//Mulberry;#C54B8C(197, 75, 140)桑色
	public static final int Mustard = 0xFFFFDB58;//Mustard;#FFDB58(255, 219, 88)芥末
	public static final int Myrtle = 0xFF21421E;//Myrtle;#21421E(33, 66, 30)桃金娘色
	public static final int Nadeshiko_pink = 0xFFF6ADC6;//Nadeshiko pink;#F6ADC6(246, 173, 198)
	public static final int Napier_green = 0xFF2A8000;//Napier green;#2A8000(42, 128, 0)
	public static final int Naples_yellow = 0xFFFADA5E;//Naples yellow;#FADA5E(250, 218, 94)
	public static final int Navajo_white = 0xFFFFDEAD;//Navajo white;#FFDEAD(255, 222, 173)
	public static final int Navy_blue = 0xFF000080;//Navy blue;#000080(0, 0, 128)海军蓝
	public static final int Neon_Carrot = 0xFFFFA343;//Neon Carrot;#FFA343(255, 163, 67)
	public static final int Neon_fuchsia = 0xFFFE59C2;//Neon fuchsia;#FE59C2(254, 89, 194)
	public static final int Neon_green = 0xFF39FF14;//Neon green;#39FF14(57, 255, 20)霓虹灯
	public static final int Non_photo_blue = 0xFFA4DDED;//Non-photo blue;#A4DDED(164, 221, 237)
	/**
	 * OU_Crimson_Red, Stizza and USC_Cardinal are all 0xFF990000. Only one of them can be a case
	 * label in a single switch.
	 */
	public static final int OU_Crimson_Red = 0xFF990000;//OU Crimson Red;#990000(153, 0, 0)
	public static final int Ocean_Boat_Blue = 0xFF0077BE;//Ocean Boat Blue;#0077BE(0, 119, 190)洋船
	public static final int Ochre = 0xFFCC7722;//Ochre;#CC7722(204, 119, 34)赭石色
	public static final int Office_green = 0xFF008000;//Office green;#008000(0, 128, 0)
	public static final int Old_gold = 0xFFCFB53B;//Old gold;#CFB53B(207, 181, 59)
	public static final int Old_lace = 0xFFFDF5E6;//Old lace;#FDF5E6(253, 245, 230)
	public static final int Old_lavender = 0xFF796878;//Old lavender;#796878(121, 104, 120)
	public static final int Old_mauve = 0xFF673147;//Old mauve;#673147(103, 49, 71)
	public static final int Old_rose = 0xFFC08081;//Old rose;#C08081(192, 128, 129)
	public static final int Olive = 0xFF808000;//Olive;#808000(128, 128, 0)橄榄
	public static final int Olive_Drab__7 = 0xFF3C341F;//Olive Drab (#7);#3C341F(60, 52, 31)
	public static final int Olive_Drab__web___Olive_Drab__3_ = 0xFF6B8E23;//Olive Drab (web) (Olive Drab #3);#6B8E23(107, 142, 35)橄榄绿褐色
	public static final int Olivine = 0xFF9AB973;//Olivine;#9AB973(154, 185, 115)橄榄石
	public static final int Onyx = 0xFF0F0F0F;//Onyx;#0F0F0F(15, 15, 15)
	public static final int Opera_mauve = 0xFFB784A7;//Opera mauve;#B784A7(183, 132, 167)
	public static final int Orange__RYB_ = 0xFFFB9902;//Orange (RYB);#FB9902(251, 153, 2)
	public static final int Orange__color_wheel_ = 0xFFFF7F00;//Orange (color wheel);#FF7F00(255, 127, 0)
	public static final int Orange__web_color_ = 0xFFFFA500;//Orange (web color);#FFA500(255, 165, 0)橙子
	public static final int Orange_peel = 0xFFFF9F00;//Orange peel;#FF9F00(255, 159, 0)橙子皮
	public static final int Orange_red = 0xFFFF4500;//Orange-red;#FF4500(255, 69, 0)橙红色
	public static final int Orchid = 0xFFDA70D6;//Orchid;#DA70D6(218, 112, 214)兰花
	public static final int Otter_brown = 0xFF654321;//Otter brown;#654321(101, 67, 33)
	public static final int Outer_Space = 0xFF414A4C;//Outer Space;#414A4C(65, 74, 76)
	public static final int Outrageous_Orange = 0xFFFF6E4A;//Outrageous Orange;#FF6E4A(255, 110, 74)
	public static final int Oxford_Blue = 0xFF002147;//Oxford Blue;#002147(0, 33, 71)
	public static final int Pakistan_green = 0xFF006600;//Pakistan green;#006600(0, 102, 0)
	public static final int Palatinate_blue = 0xFF273BE2;//Palatinate blue;#273BE2(39, 59, 226)
	public static final int Palatinate_purple = 0xFF682860;//Palatinate purple;#682860(104, 40, 96)
	public static final int Pale_aqua = 0xFFBCD4E6;//Pale aqua;#BCD4E6(188, 212, 230)
	public static final int Pale_blue = 0xFFAFEEEE;//Pale blue;#AFEEEE(175, 238, 238)苍白的蓝色
	public static final int Pale_brown = 0xFF987654;//Pale brown;#987654(152, 118, 84)
	public static final int Pale_carmine = 0xFFAF4035;//Pale carmine;#AF4035(175, 64, 53)
	public static final int Pale_cerulean = 0xFF9BC4E2;//Pale cerulean;#9BC4E2(155, 196, 226)
	public static final int Pale_chestnut = 0xFFDDADAF;//Pale chestnut;#DDADAF(221, 173, 175)
	public static final int Pale_copper = 0xFFDA8A67;//Pale copper;#DA8A67(218, 138, 103)
	public static final int Pale_cornflower_blue = 0xFFABCDEF;//Pale cornflower blue;#ABCDEF(171, 205, 239)
	public static final int Pale_gold = 0xFFE6BE8A;//Pale gold;#E6BE8A(230, 190, 138)苍白的金
	public static final int Pale_goldenrod = 0xFFEEE8AA;//Pale goldenrod;#EEE8AA(238, 232, 170)苍白的秋麒麟草黄
	public static final int Pale_green = 0xFF98FB98;//Pale green;#98FB98(152, 251, 152)苍绿色
	public static final int Pale_magenta = 0xFFF984E5;//Pale magenta;#F984E5(249, 132, 229)
	public static final int Pale_pink = 0xFFFADADD;//Pale pink;#FADADD(250, 218, 221)苍粉
	public static final int Pale_plum = 0xFFDDA0DD;//Pale plum;#DDA0DD(221, 160, 221)苍白的梅子
	/**
	 * Pale_red_violet and Pale_violet_red share 0xFFDB7093, even though the word order in the two
	 * names is swapped.
	 */
	public static final int Pale_red_violet = 0xFFDB7093;//Pale red-violet;#DB7093(219, 112, 147)
	public static final int Pale_robin_egg_blue = 0xFF96DED1;//Pale robin egg blue;#96DED1(150, 222, 209)
	public static final int Pale_silver = 0xFFC9C0BB;//Pale silver;#C9C0BB(201, 192, 187)苍白的银
	public static final int Pale_spring_bud = 0xFFECEBBD;//Pale spring bud;#ECEBBD(236, 235, 189)
	public static final int Pale_taupe = 0xFFBC987E;//Pale taupe;#BC987E(188, 152, 126)
	public static final int Pale_violet_red = 0xFFDB7093;//Pale violet-red;#DB7093(219, 112, 147)
	public static final int Pansy_purple = 0xFF78184A;//Pansy purple;#78184A(120, 24, 74)
	public static final int Papaya_whip = 0xFFFFEFD5;//Papaya whip;#FFEFD5(255, 239, 213)
	public static final int Paris_Green = 0xFF50C878;//Paris Green;#50C878(80, 200, 120)
	public static final int Pastel_blue = 0xFFAEC6CF;//Pastel blue;#AEC6CF(174, 198, 207)
	public static final int Pastel_brown = 0xFF836953;//Pastel brown;#836953(131, 105, 83)
	public static final int Pastel_gray = 0xFFCFCFC4;//Pastel gray;#CFCFC4(207, 207, 196)
	public static final int Pastel_green = 0xFF77DD77;//Pastel green;#77DD77(119, 221, 119)
	public static final int Pastel_magenta = 0xFFF49AC2;//Pastel magenta;#F49AC2(244, 154, 194)
	public static final int Pastel_orange = 0xFFFFB347;//Pastel orange;#FFB347(255, 179, 71)
	public static final int Pastel_pink = 0xFFFFD1DC;//Pastel pink;#FFD1DC(255, 209, 220)
	public static final int Pastel_purple = 0xFFB39EB5;//Pastel purple;#B39EB5(179, 158, 181)
	public static final int Pastel_red = 0xFFFF6961;//Pastel red;#FF6961(255, 105, 97)
	public static final int Pastel_violet = 0xFFCB99C9;//Pastel violet;#CB99C9(203, 153, 201)
	public static final int Pastel_yellow = 0xFFFDFD96;//Pastel yellow;#FDFD96(253, 253, 150)
	/**
	 * Patriarch and Purple__HTML_CSS_ share 0xFF800080. Purple__Munsell_ and Purple__X11_ are
	 * different values.
	 */
	public static final int Patriarch = 0xFF800080;//Patriarch;#800080(128, 0, 128)族长
	public static final int Payne_s_grey = 0xFF40404F;//Payne's grey;#40404F(64, 64, 79)
	public static final int Peach = 0xFFFFE5B4;//Peach;#FFE5B4(255, 229, 180)桃子
	public static final int Peach_orange = 0xFFFFCC99;//Peach-orange;#FFCC99(255, 204, 153)桃橙
	public static final int Peach_puff = 0xFFFFDAB9;//Peach puff;#FFDAB9(255, 218, 185)
	public static final int Peach_yellow = 0xFFFADFAD;//Peach-yellow;#FADFAD(250, 223, 173)
	public static final int Pear = 0xFFD1E231;//Pear;#D1E231(209, 226, 49)梨
	public static final int Pearl = 0xFFF0EAD6;//Pearl;#F0EAD6(240, 234, 214)珍珠
	public static final int Pearl_Aqua = 0xFF88D8C0;//Pearl Aqua;#88D8C0(136, 216, 192)
	public static final int Peridot = 0xFFE6E200;//Peridot;#E6E200(230, 226, 0)透绿柱石
	public static final int Periwinkle = 0xFFCCCCFF;//Periwinkle;#CCCCFF(204, 204, 255)长春花
	public static final int Persian_blue = 0xFF1C39BB;//Persian blue;#1C39BB(28, 57, 187)
	public static final int Persian_green = 0xFF00A693;//Persian green;#00A693(0, 166, 147)
	public static final int Persian_indigo = 0xFF32127A;//Persian indigo;#32127A(50, 18, 122)
	public static final int Persian_orange = 0xFFD99058;//Persian orange;#D99058(217, 144, 88)
	public static final int Persian_pink = 0xFFF77FBE;//Persian pink;#F77FBE(247, 127, 190)
	/**
	 * Persian_plum and Prune share 0xFF701C1C, so they are equal under ==.
	 */
	public static final int Persian_plum = 0xFF701C1C;//Persian plum;#701C1C(112, 28, 28)
	public static final int Persian_red = 0xFFCC3333;//Persian red;#CC3333(204, 51, 51)
	public static final int Persian_rose = 0xFFFE28A2;//Persian rose;#FE28A2(254, 40, 162)
	public static final int Persimmon = 0xFFEC5800;//Persimmon;#EC5800(236, 88, 0)柿
	/**
	 * Phlox and Psychedelic_purple share 0xFFDF00FF. A reverse lookup can return either name.
	 */
	public static final int Phlox = 0xFFDF00FF;//Phlox;#DF00FF(223, 0, 255)福禄考
	public static final int Phthalo_blue = 0xFF000F89;//Phthalo blue;#000F89(0, 15, 137)
	public static final int Phthalo_green = 0xFF123524;//Phthalo green;#123524(18, 53, 36)
	public static final int Piggy_pink = 0xFFFDDDE6;//Piggy pink;#FDDDE6(253, 221, 230)
	public static final int Pine_green = 0xFF01796F;//Pine green;#01796F(1, 121, 111)松柏绿
	public static final int Pink = 0xFFFFC0CB;//Pink;#FFC0CB(255, 192, 203)粉色
	public static final int Pink_Sherbet = 0xFFF78FA7;//Pink Sherbet;#F78FA7(247, 143, 167)
	public static final int Pink_orange = 0xFFFF9966;//Pink-orange;#FF9966(255, 153, 102)
	public static final int Pink_pearl = 0xFFE7ACCF;//Pink pearl;#E7ACCF(231, 172, 207)
	public static final int Pistachio = 0xFF93C572;//Pistachio;#93C572(147, 197, 114)开心果
	public static final int Platinum = 0xFFE5E4E2;//Platinum;#E5E4E2(229, 228, 226)白金
	public static final int Plum__traditional_ = 0xFF8E4585;//Plum (traditional);#8E4585(142, 69, 133)
	public static final int Plum__web_ = 0xFFDDA0DD;//Plum (web);#DDA0DD(221, 160, 221)梅子紫
	public static final int Portland_Orange = 0xFFFF5A36;//Portland Orange;#FF5A36(255, 90, 54)
	public static final int Powder_blue__web_ = 0xFFB0E0E6;//Powder blue (web);#B0E0E6(176, 224, 230)淡蓝
	public static final int Princeton_orange = 0xFFFF8F00;//Princeton orange;#FF8F00(255, 143, 0)
	public static final int Prune = 0xFF701C1C;//Prune;#701C1C(112, 28, 28)梅干
	public static final int Prussian_blue = 0xFF003153;//Prussian blue;#003153(0, 49, 83)普鲁士蓝
	public static final int Psychedelic_purple = 0xFFDF00FF;//Psychedelic purple;#DF00FF(223, 0, 255)迷幻
	public static final int Puce = 0xFFCC8899;//Puce;#CC8899(204, 136, 153)  深紫红色
	public static final int Pumpkin = 0xFFFF7518;//Pumpkin;#FF7518(255, 117, 24)南瓜
	public static final int Purple_Heart = 0xFF69359C;//Purple Heart;#69359C(105, 53, 156)
	public static final int Purple__HTML_CSS_ = 0xFF800080;//Purple (HTML/CSS);#800080(128, 0, 128)
	public static final int Purple__Munsell_ = 0xFF9F00C5;//Purple (Munsell);#9F00C5(159, 0, 197)
	/**
	 * Purple__X11_ and Veronica share 0xFFA020F0, so only one of them can be a switch label.
	 */
	public static final int Purple__X11_ = 0xFFA020F0;//Purple (X11);#A020F0(160, 32, 240)
	public static final int Purple_mountain_majesty = 0xFF9678B6;//Purple mountain majesty;#9678B6(150, 120, 182)
	public static final int Purple_pizzazz = 0xFFFE4EDA;//Purple pizzazz;#FE4EDA(254, 78, 218)
	public static final int Purple_taupe = 0xFF50404D;//Purple taupe;#50404D(80, 64, 77)
	public static final int Quartz = 0xFF51484F;//Quartz;#51484F(81, 72, 79)
	public static final int Radical_Red = 0xFFFF355E;//Radical Red;#FF355E(255, 53, 94)
	public static final int Raspberry = 0xFFE30B5C;//Raspberry;#E30B5C(227, 11, 92)树莓
	public static final int Raspberry_glace = 0xFF915F6D;//Raspberry glace;#915F6D(145, 95, 109)
	public static final int Raspberry_pink = 0xFFE25098;//Raspberry pink;#E25098(226, 80, 152)
	public static final int Raspberry_rose = 0xFFB3446C;//Raspberry rose;#B3446C(179, 68, 108)
	public static final int Raw_umber = 0xFF826644;//Raw umber;#826644(130, 102, 68)
	public static final int Razzle_dazzle_rose = 0xFFFF33CC;//Razzle dazzle rose;#FF33CC(255, 51, 204)
	public static final int Razzmatazz = 0xFFE3256B;//Razzmatazz;#E3256B(227, 37, 107)
	/**
	 * The alpha byte is 0xFF, so the sign bit is set and Red is -65536 as a signed int. Channels
	 * must be read with a mask or an unsigned shift. Red >> 24 gives -1, Red >>> 24 gives 255, and
	 * (Red >> 16) & 0xFF gives 255.
	 */
	public static final int Red = 0xFFFF0000;//Red;#FF0000(255, 0, 0)红色
	public static final int Red__Munsell_ = 0xFFF2003C;//Red (Munsell);#F2003C(242, 0, 60)
	public static final int Red__NCS_ = 0xFFC40233;//Red (NCS);#C40233(196, 2, 51)
	public static final int Red__RYB_ = 0xFFFE2712;//Red (RYB);#FE2712(254, 39, 18)
	public static final int Red__pigment_ = 0xFFED1C24;//Red (pigment);#ED1C24(237, 28, 36)
	public static final int Red_brown = 0xFFA52A2A;//Red-brown;#A52A2A(165, 42, 42)红栗色
	public static final int Red_violet = 0xFFC71585;//Red-violet;#C71585(199, 21, 133)红紫色
	/**
	 * Redwood and Rose_vale share 0xFFAB4E52. A map from value to name keeps only one of them.
	 */
	public static final int Redwood = 0xFFAB4E52;//Redwood;#AB4E52(171, 78, 82)杉木
	public static final int Regalia = 0xFF522D80;//Regalia;#522D80(82, 45, 128)帝王标志
	public static final int Rich_black = 0xFF004040;//Rich black;#004040(0, 64, 64)富丽的黑色
	public static final int Rich_brilliant_lavender = 0xFFF1A7FE;//Rich brilliant lavender;#F1A7FE(241, 167, 254)
	public static final int Rich_carmine = 0xFFD70040;//Rich carmine;#D70040(215, 0, 64)
	public static final int Rich_electric_blue = 0xFF0892D0;//Rich electric blue;#0892D0(8, 146, 208)
	public static final int Rich_lavender = 0xFFA76BCF;//Rich lavender;#A76BCF(167, 107, 207)浓郁的薰衣草色
	public static final int Rich_lilac = 0xFFB666D2;//Rich lilac;#B666D2(182, 102, 210)
	public static final int Rich_maroon = 0xFFB03060;//Rich maroon;#B03060(176, 48, 96)
	public static final int Rifle_green = 0xFF414833;//Rifle green;#414833(65, 72, 51)
	public static final int Robin_egg_blue = 0xFF00CCCC;//Robin egg blue;#00CCCC(0, 204, 204)雀卵蓝
	public static final int Rose = 0xFFFF007F;//Rose;#FF007F(255, 0, 127)玫瑰色
	public static final int Rose_bonbon = 0xFFF9429E;//Rose bonbon;#F9429E(249, 66, 158)
	public static final int Rose_ebony = 0xFF674846;//Rose ebony;#674846(103, 72, 70)
	public static final int Rose_gold = 0xFFB76E79;//Rose gold;#B76E79(183, 110, 121)玫瑰金
	public static final int Rose_madder = 0xFFE32636;//Rose madder;#E32636(227, 38, 54)
	public static final int Rose_pink = 0xFFFF66CC;//Rose pink;#FF66CC(255, 102, 204)
	public static final int Rose_quartz = 0xFFAA98A9;//Rose quartz;#AA98A9(170, 152, 169)
	public static final int Rose_taupe = 0xFF905D5D;//Rose taupe;#905D5D(144, 93, 93)
	public static final int Rose_vale = 0xFFAB4E52;//Rose vale;#AB4E52(171, 78, 82)
	public static final int Rosewood = 0xFF65000B;//Rosewood;#65000B(101, 0, 11)红木
	public static final int Rosso_corsa = 0xFFD40000;//Rosso corsa;#D40000(212, 0, 0)跑车红
	public static final int Rosy_brown = 0xFFBC8F8F;//Rosy brown;#BC8F8F(188, 143, 143)玫瑰棕
	public static final int Royal_azure = 0xFF0038A8;//Royal azure;#0038A8(0, 56, 168)皇家蔚蓝
	public static final int Royal_blue__traditional_ = 0xFF002366;//Royal blue (traditional);#002366(0, 35, 102)皇家蓝
	public static final int Royal_blue__web_ = 0xFF4169E1;//Royal blue (web);#4169E1(65, 105, 225)皇室蓝
	public static final int Royal_fuchsia = 0xFFCA2C92;//Royal fuchsia;#CA2C92(202, 44, 146)
	public static final int Royal_purple = 0xFF7851A9;//Royal purple;#7851A9(120, 81, 169)紫色
	public static final int Ruby = 0xFFE0115F;//Ruby;#E0115F(224, 17, 95)宝石,红宝石
	public static final int Ruddy = 0xFFFF0028;//Ruddy;#FF0028(255, 0, 40)
	public static final int Ruddy_brown = 0xFFBB6528;//Ruddy brown;#BB6528(187, 101, 40)
	public static final int Ruddy_pink = 0xFFE18E96;//Ruddy pink;#E18E96(225, 142, 150)
	public static final int Rufous = 0xFFA81C07;//Rufous;#A81C07(168, 28, 7)红褐色
	public static final int Russet = 0xFF80461B;//Russet;#80461B(128, 70, 27)赤褐色
	public static final int Rust = 0xFFB7410E;//Rust;#B7410E(183, 65, 14)
	public static final int Sacramento_State_green = 0xFF00563F;//Sacramento State green;#00563F(0, 86, 63)
	public static final int Saddle_brown = 0xFF8B4513;//Saddle brown;#8B4513(139, 69, 19)马鞍棕色
	public static final int Safety_orange__blaze_orange_ = 0xFFFF6700;//Safety orange (blaze orange);#FF6700(255, 103, 0)
	public static final int Saffron = 0xFFF4C430;//Saffron;#F4C430(244, 196, 48)
	public static final int Salmon = 0xFFFF8C69;//Salmon;#FF8C69(255, 140, 105)三文鱼
	public static final int Salmon_pink = 0xFFFF91A4;//Salmon pink;#FF91A4(255, 145, 164)三文鱼色
	public static final int Sand = 0xFFC2B280;//Sand;#C2B280(194, 178, 128)沙
	public static final int Sand_dune = 0xFF967117;//Sand dune;#967117(150, 113, 23)
	public static final int Sandstorm = 0xFFECD540;//Sandstorm;#ECD540(236, 213, 64)
	public static final int Sandy_brown = 0xFFF4A460;//Sandy brown;#F4A460(244, 164, 96)沙棕色
	public static final int Sandy_taupe = 0xFF967117;//Sandy taupe;#967117(150, 113, 23)
	public static final int Sangria = 0xFF92000A;//Sangria;#92000A(146, 0, 10)
	public static final int Sap_green = 0xFF507D2A;//Sap green;#507D2A(80, 125, 42)
	public static final int Sapphire = 0xFF082567;//Sapphire;#082567(8, 37, 103)蓝宝石
	public static final int Satin_sheen_gold = 0xFFCBA135;//Satin sheen gold;#CBA135(203, 161, 53)
	public static final int Scarlet = 0xFFFF2400;//Scarlet;#FF2400(255, 36, 0)猩红
	public static final int School_bus_yellow = 0xFFFFD800;//School bus yellow;#FFD800(255, 216, 0)
	public static final int Screamin__Green = 0xFF76FF7A;//Screamin' Green;#76FF7A(118, 255, 122)
	public static final int Sea_green = 0xFF2E8B57;//Sea green;#2E8B57(46, 139, 87)海绿
	public static final int Seal_brown = 0xFF321414;//Seal brown;#321414(50, 20, 20)
	public static final int Seashell = 0xFFFFF5EE;//Seashell;#FFF5EE(255, 245, 238)贝壳
	public static final int Selective_yellow = 0xFFFFBA00;//Selective yellow;#FFBA00(255, 186, 0)
	public static final int Sepia = 0xFF704214;//Sepia;#704214(112, 66, 20)墨棕色
	public static final int Shadow = 0xFF8A795D;//Shadow;#8A795D(138, 121, 93)
	public static final int Shamrock_green = 0xFF009E60;//Shamrock green;#009E60(0, 158, 96)
	public static final int Shocking_pink = 0xFFFC0FC0;//Shocking pink;#FC0FC0(252, 15, 192)
	public static final int Sienna = 0xFF882D17;//Sienna;#882D17(136, 45, 23)
	public static final int Silver = 0xFFC0C0C0;//Silver;#C0C0C0(192, 192, 192)银
	public static final int Sinopia = 0xFFCB410B;//Sinopia;#CB410B(203, 65, 11)
	public static final int Skobeloff = 0xFF007474;//Skobeloff;#007474(0, 116, 116)
	public static final int Sky_blue = 0xFF87CEEB;//Sky blue;#87CEEB(135, 206, 235)天蓝色
	public static final int Sky_magenta = 0xFFCF71AF;//Sky magenta;#CF71AF(207, 113, 175)
	public static final int Slate_blue = 0xFF6A5ACD;//Slate blue;#6A5ACD(106, 90, 205)石蓝色
	public static final int Slate_gray = 0xFF708090;//Slate gray;#708090(112, 128, 144)石板灰
	public static final int Smalt__Dark_powder_blue_ = 0xFF003399;//Smalt (Dark powder blue);#003399(0, 51, 153)
	public static final int Smokey_topaz = 0xFF933D41;//Smokey topaz;#933D41(147, 61, 65)
	public static final int Smoky_black = 0xFF100C08;//Smoky black;#100C08(16, 12, 8)
	public static final int Snow = 0xFFFFFAFA;//Snow;#FFFAFA(255, 250, 250)雪
	public static final int Spiro_Disco_Ball = 0xFF0FC0FC;//Spiro Disco Ball;#0FC0FC(15, 192, 252)
	public static final int Splashed_white = 0xFFFEFCFF;//Splashed white;#FEFCFF(254, 252, 255)
	public static final int Spring_bud = 0xFFA7FC00;//Spring bud;#A7FC00(167, 252, 0)
	public static final int Spring_green = 0xFF00FF7F;//Spring green;#00FF7F(0, 255, 127)春绿色
	public static final int St__Patrick_s_blue = 0xFF23297A;//St. Patrick's blue;#23297A(35, 41, 122)
	public static final int Steel_blue = 0xFF4682B4;//Steel blue;#4682B4(70, 130, 180)钢蓝
	public static final int Stil_de_grain_yellow = 0xFFFADA5E;//Stil de grain yellow;#FADA5E(250, 218, 94)
	public static final int Stizza = 0xFF990000;//Stizza;#990000(153, 0, 0)
	public static final int Straw = 0xFFE4D96F;//Straw;#E4D96F(228, 217, 111)草
	public static final int Sunglow = 0xFFFFCC33;//Sunglow;#FFCC33(255, 204, 51)日光
	public static final int Sunset = 0xFFFAD6A5;//Sunset;#FAD6A5(250, 214, 165)
	public static final int Tan = 0xFFD2B48C;//Tan;#D2B48C(210, 180, 140)黄棕色
	public static final int Tangelo = 0xFFF94D00;//Tangelo;#F94D00(249, 77, 0)
	public static final int Tangerine = 0xFFF28500;//Tangerine;#F28500(242, 133, 0)橘子
	/**
	 * Tangerine_yellow and USC_Gold share 0xFFFFCC00. Sunglow, at 0xFFFFCC33, differs only in the
	 * blue byte.
	 */
	public static final int Tangerine_yellow = 0xFFFFCC00;//Tangerine yellow;#FFCC00(255, 204, 0)
	public static final int Taupe = 0xFF483C32;//Taupe;#483C32(72, 60, 50)灰褐色
	public static final int Taupe_gray = 0xFF8B8589;//Taupe gray;#8B8589(139, 133, 137)
	public static final int Tea_green = 0xFFD0F0C0;//Tea green;#D0F0C0(208, 240, 192)
	public static final int Tea_rose__orange_ = 0xFFF88379;//Tea rose (orange);#F88379(248, 131, 121)
	public static final int Tea_rose__rose_ = 0xFFF4C2C2;//Tea rose (rose);#F4C2C2(244, 194, 194)
	public static final int Teal = 0xFF008080;//Teal;#008080(0, 128, 128)水鸭色
	public static final int Teal_blue = 0xFF367588;//Teal blue;#367588(54, 117, 136)
	public static final int Teal_green = 0xFF006D5B;//Teal green;#006D5B(0, 109, 91)
	public static final int Tenne_Tawny_ = 0xFFCD5700;//Tenne (Tawny);#CD5700(205, 87, 0)
	public static final int Terra_cotta = 0xFFE2725B;//Terra cotta;#E2725B(226, 114, 91)红土色
	public static final int Thistle = 0xFFD8BFD8;//Thistle;#D8BFD8(216, 191, 216)苏格兰长刺蓟
	public static final int Thulian_pink = 0xFFDE6FA1;//Thulian pink;#DE6FA1(222, 111, 161)
	public static final int Tickle_Me_Pink = 0xFFFC89AC;//Tickle Me Pink;#FC89AC(252, 137, 172)
	public static final int Tiffany_Blue = 0xFF0ABAB5;//Tiffany Blue;#0ABAB5(10, 186, 181)
	public static final int Tiger_s_eye = 0xFFE08D3C;//Tiger's eye;#E08D3C(224, 141, 60)
	public static final int Timberwolf = 0xFFDBD7D2;//Timberwolf;#DBD7D2(219, 215, 210)
	public static final int Titanium_yellow = 0xFFEEE600;//Titanium yellow;#EEE600(238, 230, 0)
	public static final int Tomato = 0xFFFF6347;//Tomato;#FF6347(255, 99, 71)番茄
	public static final int Toolbox = 0xFF746CC0;//Toolbox;#746CC0(116, 108, 192)
	public static final int Topaz = 0xFFFFC87C;//Topaz;#FFC87C(255, 200, 124)黄玉
	public static final int Tractor_red = 0xFFFD0E35;//Tractor red;#FD0E35(253, 14, 53)
	public static final int Trolley_Grey = 0xFF808080;//Trolley Grey;#808080(128, 128, 128)
	public static final int Tropical_rain_forest = 0xFF00755E;//Tropical rain forest;#00755E(0, 117, 94)
	public static final int True_Blue = 0xFF0073CF;//True Blue;#0073CF(0, 115, 207)
	public static final int Tufts_Blue = 0xFF417DC1;//Tufts Blue;#417DC1(65, 125, 193)
	public static final int Tumbleweed = 0xFFDEAA88;//Tumbleweed;#DEAA88(222, 170, 136)
	public static final int Turkish_rose = 0xFFB57281;//Turkish rose;#B57281(181, 114, 129)
	public static final int Turquoise = 0xFF30D5C8;//Turquoise;#30D5C8(48, 213, 200)绿宝石色
	public static final int Turquoise_blue = 0xFF00FFEF;//Turquoise blue;#00FFEF(0, 255, 239)
	public static final int Turquoise_green = 0xFFA0D6B4;//Turquoise green;#A0D6B4(160, 214, 180)
	public static final int Tuscan_red = 0xFF66424D;//Tuscan red;#66424D(102, 66, 77)
	public static final int Twilight_lavender = 0xFF8A496B;//Twilight lavender;#8A496B(138, 73, 107)
	public static final int Tyrian_purple = 0xFF66023C;//Tyrian purple;#66023C(102, 2, 60)
	public static final int UA_blue = 0xFF0033AA;//UA blue;#0033AA(0, 51, 170)
	public static final int UA_red = 0xFFD9004C;//UA red;#D9004C(217, 0, 76)
	public static final int UCLA_Blue = 0xFF536895;//UCLA Blue;#536895(83, 104, 149)
	public static final int UCLA_Gold = 0xFFFFB300;//UCLA Gold;#FFB300(255, 179, 0)
	public static final int UFO_Green = 0xFF3CD070;//UFO Green;#3CD070(60, 208, 112)
	public static final int UP_Forest_green = 0xFF014421;//UP Forest green;#014421(1, 68, 33)
	public static final int UP_Maroon = 0xFF7B1113;//UP Maroon;#7B1113(123, 17, 19)
	public static final int USC_Cardinal = 0xFF990000;//USC Cardinal;#990000(153, 0, 0)
	public static final int USC_Gold = 0xFFFFCC00;//USC Gold;#FFCC00(255, 204, 0)
	public static final int Ube = 0xFF8878C3;//Ube;#8878C3(136, 120, 195)
	public static final int Ultra_pink = 0xFFFF6FFF;//Ultra pink;#FF6FFF(255, 111, 255)
	public static final int Ultramarine = 0xFF120A8F;//Ultramarine;#120A8F(18, 10, 143)群青
	public static final int Ultramarine_blue = 0xFF4166F5;//Ultramarine blue;#4166F5(65, 102, 245)
	public static final int Umber = 0xFF635147;//Umber;#635147(99, 81, 71)
	public static final int United_Nations_blue = 0xFF5B92E5;//United Nations blue;#5B92E5(91, 146, 229)
	public static final int University_of_California_Gold = 0xFFB78727;//University of California Gold;#B78727(183, 135, 39)
	public static final int Unmellow_Yellow = 0xFFFFFF66;//Unmellow Yellow;#FFFF66(255, 255, 102)
	public static final int Upsdell_red = 0xFFAE2029;//Upsdell red;#AE2029(174, 32, 41)
	public static final int Urobilin = 0xFFE1AD21;//Urobilin;#E1AD21(225, 173, 33)
	public static final int Utah_Crimson = 0xFFD3003F;//Utah Crimson;#D3003F(211, 0, 63)
	public static final int Vanilla = 0xFFF3E5AB;//Vanilla;#F3E5AB(243, 229, 171)
	public static final int Vegas_gold = 0xFFC5B358;//Vegas gold;#C5B358(197, 179, 88)
	public static final int Venetian_red = 0xFFC80815;//Venetian red;#C80815(200, 8, 21)
	public static final int Verdigris = 0xFF43B3AE;//Verdigris;#43B3AE(67, 179, 174)铜绿
	public static final int Vermilion = 0xFFE34234;//Vermilion;#E34234(227, 66, 52)朱红,鲜红
	public static final int Veronica = 0xFFA020F0;//Veronica;#A020F0(160, 32, 240)
	public static final int Violet = 0xFF8F00FF;//Violet;#8F00FF(143, 0, 255)紫罗兰色
	public static final int Violet__RYB_ = 0xFF8601AF;//Violet (RYB);#8601AF(134, 1, 175)
	public static final int Violet__color_wheel_ = 0xFF7F00FF;//Violet (color wheel);#7F00FF(127, 0, 255)
	public static final int Violet__web_ = 0xFFEE82EE;//Violet (web);#EE82EE(238, 130, 238)紫罗兰
	public static final int Viridian = 0xFF40826D;//Viridian;#40826D(64, 130, 109)
	public static final int Vivid_auburn = 0xFF922724;//Vivid auburn;#922724(146, 39, 36)
	public static final int Vivid_burgundy = 0xFF9F1D35;//Vivid burgundy;#9F1D35(159, 29, 53)
	public static final int Vivid_cerise = 0xFFDA1D81;//Vivid cerise;#DA1D81(218, 29, 129)
	public static final int Vivid_tangerine = 0xFFFFA089;//Vivid tangerine;#FFA089(255, 160, 137)
	public static final int Vivid_violet = 0xFF9F00FF;//Vivid violet;#9F00FF(159, 0, 255)
	public static final int Warm_black = 0xFF004242;//Warm black;#004242(0, 66, 66)
	public static final int Wenge = 0xFF645452;//Wenge;#645452(100, 84, 82)
	public static final int Wheat = 0xFFF5DEB3;//Wheat;#F5DEB3(245, 222, 179)麦
	/**
	 * All four bytes are 0xFF, so as a signed int White is -1. Any code that uses -1 to mean "no
	 * colour" cannot tell it apart from White.
	 */
	public static final int White = 0xFFFFFFFF;//White;#FFFFFF(255, 255, 255)白色
	public static final int White_smoke = 0xFFF5F5F5;//White smoke;#F5F5F5(245, 245, 245)
	public static final int Wild_Strawberry = 0xFFFF43A4;//Wild Strawberry;#FF43A4(255, 67, 164)
	public static final int Wild_Watermelon = 0xFFFC6C85;//Wild Watermelon;#FC6C85(252, 108, 133)
	public static final int Wild_blue_yonder = 0xFFA2ADD0;//Wild blue yonder;#A2ADD0(162, 173, 208)
	public static final int Wine = 0xFF722F37;//Wine;#722F37(114, 47, 55)酒
	public static final int Wisteria = 0xFFC9A0DC;//Wisteria;#C9A0DC(201, 160, 220)紫藤
	public static final int Xanadu = 0xFF738678;//Xanadu;#738678(115, 134, 120)
	public static final int Yale_Blue = 0xFF0F4D92;//Yale Blue;#0F4D92(15, 77, 146)
	public static final int Yellow = 0xFFFFFF00;//Yellow;#FFFF00(255, 255, 0)黄色
	public static final int Yellow_Orange = 0xFFFFEF02;//Yellow_Orange;#FFEF02(255, 239, 2)
	public static final int Yellow__Munsell_ = 0xFFEFCC00;//Yellow (Munsell);#EFCC00(239, 204, 0)
	public static final int Yellow__NCS_ = 0xFFFFD300;//Yellow (NCS);#FFD300(255, 211, 0)
	public static final int Yellow__RYB_ = 0xFFFEFE33;//Yellow (RYB);#FEFE33(254, 254, 51)
	public static final int Yellow__process_ = 0xFFFFEF00;//Yellow (process);#FFEF00(255, 239, 0)
	public static final int Yellow_green = 0xFF9ACD32;//Yellow-green;#9ACD32(154, 205, 50)绿叉
	public static final int Zaffre = 0xFF0014A8;//Zaffre;#0014A8(0, 20, 168)
	public static final int Zinnwaldite_brown = 0xFF2C1608;//Zinnwaldite brown;#2C1608(44, 22, 8)
	
}
