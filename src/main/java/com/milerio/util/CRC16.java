/*
 * Computes a 16-bit table-driven checksum over a byte array. The static block fills a 256-entry
 * lookup table once, at class initialization. calc then walks the input one byte at a time, using
 * the running value's top byte XOR the next input byte as the table index. Processing goes
 * most-significant bit first, starting from zero, with no bit reflection and no final XOR.
 * Changing the table or any of these steps changes the result for every input.
 */
package com.milerio.util;

/**
 * CRC16
 */
public class CRC16 {

    /**
     * Lookup table indexed by an unsigned byte value from 0 to 255; each entry is what calc XORs
     * into the shifted running value for that index. char is used because it is an unsigned 16-bit
     * type, so shifts on it never sign-extend. Only the static block writes the array. Class
     * initialization finishes filling all 256 entries before calc can run.
     */
    private static final char[] crcTable = new char[256];

    static {
        // The entries are written out as literals rather than generated, so editing one value
        // changes the checksum of every input whose running index reaches it. The (char) casts
        // from index 128 on do not alter any stored value, since each literal already fits in the
        // char range.
        crcTable[0] = 0x0000; crcTable[1] = 0x1021; crcTable[2] = 0x2042; crcTable[3] = 0x3063;
        crcTable[4] = 0x4084; crcTable[5] = 0x50A5; crcTable[6] = 0x60C6; crcTable[7] = 0x70E7;
        crcTable[8] = 0x8108; crcTable[9] = 0x9129; crcTable[10] = 0xA14A; crcTable[11] = 0xB16B;
        crcTable[12] = 0xC18C; crcTable[13] = 0xD1AD; crcTable[14] = 0xE1CE; crcTable[15] = 0xF1EF;
        crcTable[16] = 0x1231; crcTable[17] = 0x0210; crcTable[18] = 0x3273; crcTable[19] = 0x2252;
        crcTable[20] = 0x52B5; crcTable[21] = 0x4294; crcTable[22] = 0x72F7; crcTable[23] = 0x62D6;
        crcTable[24] = 0x9339; crcTable[25] = 0x8318; crcTable[26] = 0xB37B; crcTable[27] = 0xA35A;
        crcTable[28] = 0xD3BD; crcTable[29] = 0xC39C; crcTable[30] = 0xF3FF; crcTable[31] = 0xE3DE;
        crcTable[32] = 0x2462; crcTable[33] = 0x3443; crcTable[34] = 0x0420; crcTable[35] = 0x1401;
        crcTable[36] = 0x64E6; crcTable[37] = 0x74C7; crcTable[38] = 0x44A4; crcTable[39] = 0x5485;
        crcTable[40] = 0xA56A; crcTable[41] = 0xB54B; crcTable[42] = 0x8528; crcTable[43] = 0x9509;
        crcTable[44] = 0xE5EE; crcTable[45] = 0xF5CF; crcTable[46] = 0xC5AC; crcTable[47] = 0xD58D;
        crcTable[48] = 0x3653; crcTable[49] = 0x2672; crcTable[50] = 0x1611; crcTable[51] = 0x0630;
        crcTable[52] = 0x76D7; crcTable[53] = 0x66F6; crcTable[54] = 0x5695; crcTable[55] = 0x46B4;
        crcTable[56] = 0xB75B; crcTable[57] = 0xA77A; crcTable[58] = 0x9719; crcTable[59] = 0x8738;
        crcTable[60] = 0xF7DF; crcTable[61] = 0xE7FE; crcTable[62] = 0xD79D; crcTable[63] = 0xC7BC;
        crcTable[64] = 0x48C4; crcTable[65] = 0x58E5; crcTable[66] = 0x6886; crcTable[67] = 0x78A7;
        crcTable[68] = 0x0840; crcTable[69] = 0x1861; crcTable[70] = 0x2802; crcTable[71] = 0x3823;
        crcTable[72] = 0xC9CC; crcTable[73] = 0xD9ED; crcTable[74] = 0xE98E; crcTable[75] = 0xF9AF;
        crcTable[76] = 0x8948; crcTable[77] = 0x9969; crcTable[78] = 0xA90A; crcTable[79] = 0xB92B;
        crcTable[80] = 0x5AF5; crcTable[81] = 0x4AD4; crcTable[82] = 0x7AB7; crcTable[83] = 0x6A96;
        crcTable[84] = 0x1A71; crcTable[85] = 0x0A50; crcTable[86] = 0x3A33; crcTable[87] = 0x2A12;
        crcTable[88] = 0xDBFD; crcTable[89] = 0xCBDC; crcTable[90] = 0xFBBF; crcTable[91] = 0xEB9E;
        crcTable[92] = 0x9B79; crcTable[93] = 0x8B58; crcTable[94] = 0xBB3B; crcTable[95] = 0xAB1A;
        crcTable[96] = 0x6CA6; crcTable[97] = 0x7C87; crcTable[98] = 0x4CE4; crcTable[99] = 0x5CC5;
        crcTable[100] = 0x2C22; crcTable[101] = 0x3C03; crcTable[102] = 0x0C60; crcTable[103] = 0x1C41;
        crcTable[104] = 0xEDAE; crcTable[105] = 0xFD8F; crcTable[106] = 0xCDEC; crcTable[107] = 0xDDCD;
        crcTable[108] = 0xAD2A; crcTable[109] = 0xBD0B; crcTable[110] = 0x8D68; crcTable[111] = 0x9D49;
        crcTable[112] = 0x7E97; crcTable[113] = 0x6EB6; crcTable[114] = 0x5ED5; crcTable[115] = 0x4EF4;
        crcTable[116] = 0x3E13; crcTable[117] = 0x2E32; crcTable[118] = 0x1E51; crcTable[119] = 0x0E70;
        crcTable[120] = 0xFF9F; crcTable[121] = 0xEFBE; crcTable[122] = 0xDFDD; crcTable[123] = 0xCFFC;
        crcTable[124] = 0xBF1B; crcTable[125] = 0xAF3A; crcTable[126] = 0x9F59; crcTable[127] = 0x8F78;
        crcTable[128] = (char) 0x9188; crcTable[129] = (char) 0x81A9; crcTable[130] = (char) 0xB1CA; crcTable[131] = (char) 0xA1EB;
        crcTable[132] = (char) 0xD10C; crcTable[133] = (char) 0xC12D; crcTable[134] = (char) 0xF14E; crcTable[135] = (char) 0xE16F;
        crcTable[136] = (char) 0x1080; crcTable[137] = (char) 0x00A1; crcTable[138] = (char) 0x30C2; crcTable[139] = (char) 0x20E3;
        crcTable[140] = (char) 0x5004; crcTable[141] = (char) 0x4025; crcTable[142] = (char) 0x7046; crcTable[143] = (char) 0x6067;
        crcTable[144] = (char) 0x83B9; crcTable[145] = (char) 0x9398; crcTable[146] = (char) 0xA3FB; crcTable[147] = (char) 0xB3DA;
        crcTable[148] = (char) 0xC33D; crcTable[149] = (char) 0xD31C; crcTable[150] = (char) 0xE37F; crcTable[151] = (char) 0xF35E;
        crcTable[152] = (char) 0x02B1; crcTable[153] = (char) 0x1290; crcTable[154] = (char) 0x22F3; crcTable[155] = (char) 0x32D2;
        crcTable[156] = (char) 0x4235; crcTable[157] = (char) 0x5214; crcTable[158] = (char) 0x6277; crcTable[159] = (char) 0x7256;
        crcTable[160] = (char) 0xB5EA; crcTable[161] = (char) 0xA5CB; crcTable[162] = (char) 0x95A8; crcTable[163] = (char) 0x8589;
        crcTable[164] = (char) 0xF56E; crcTable[165] = (char) 0xE54F; crcTable[166] = (char) 0xD52C; crcTable[167] = (char) 0xC50D;
        crcTable[168] = (char) 0x34E2; crcTable[169] = (char) 0x24C3; crcTable[170] = (char) 0x14A0; crcTable[171] = (char) 0x0481;
        crcTable[172] = (char) 0x7466; crcTable[173] = (char) 0x6447; crcTable[174] = (char) 0x5424; crcTable[175] = (char) 0x4405;
        crcTable[176] = (char) 0xA7DB; crcTable[177] = (char) 0xB7FA; crcTable[178] = (char) 0x8799; crcTable[179] = (char) 0x97B8;
        crcTable[180] = (char) 0xE75F; crcTable[181] = (char) 0xF77E; crcTable[182] = (char) 0xC71D; crcTable[183] = (char) 0xD73C;
        crcTable[184] = (char) 0x26D3; crcTable[185] = (char) 0x36F2; crcTable[186] = (char) 0x0691; crcTable[187] = (char) 0x16B0;
        crcTable[188] = (char) 0x6657; crcTable[189] = (char) 0x7676; crcTable[190] = (char) 0x4615; crcTable[191] = (char) 0x5634;
        crcTable[192] = (char) 0xD94C; crcTable[193] = (char) 0xC96D; crcTable[194] = (char) 0xF90E; crcTable[195] = (char) 0xE92F;
        crcTable[196] = (char) 0x99C8; crcTable[197] = (char) 0x89E9; crcTable[198] = (char) 0xB98A; crcTable[199] = (char) 0xA9AB;
        crcTable[200] = (char) 0x5844; crcTable[201] = (char) 0x4865; crcTable[202] = (char) 0x7806; crcTable[203] = (char) 0x6827;
        crcTable[204] = (char) 0x18C0; crcTable[205] = (char) 0x08E1; crcTable[206] = (char) 0x3882; crcTable[207] = (char) 0x28A3;
        crcTable[208] = (char) 0xCB7D; crcTable[209] = (char) 0xDB5C; crcTable[210] = (char) 0xEB3F; crcTable[211] = (char) 0xFB1E;
        crcTable[212] = (char) 0x8BF9; crcTable[213] = (char) 0x9BD8; crcTable[214] = (char) 0xABBB; crcTable[215] = (char) 0xBB9A;
        crcTable[216] = (char) 0x4A75; crcTable[217] = (char) 0x5A54; crcTable[218] = (char) 0x6A37; crcTable[219] = (char) 0x7A16;
        crcTable[220] = (char) 0x0AF1; crcTable[221] = (char) 0x1AD0; crcTable[222] = (char) 0x2AB3; crcTable[223] = (char) 0x3A92;
        crcTable[224] = (char) 0xFD2E; crcTable[225] = (char) 0xED0F; crcTable[226] = (char) 0xDD6C; crcTable[227] = (char) 0xCD4D;
        crcTable[228] = (char) 0xBDAA; crcTable[229] = (char) 0xAD8B; crcTable[230] = (char) 0x9DE8; crcTable[231] = (char) 0x8DC9;
        crcTable[232] = (char) 0x7C26; crcTable[233] = (char) 0x6C07; crcTable[234] = (char) 0x5C64; crcTable[235] = (char) 0x4C45;
        crcTable[236] = (char) 0x3CA2; crcTable[237] = (char) 0x2C83; crcTable[238] = (char) 0x1CE0; crcTable[239] = (char) 0x0CC1;
        crcTable[240] = (char) 0xEF1F; crcTable[241] = (char) 0xFF3E; crcTable[242] = (char) 0xCF5D; crcTable[243] = (char) 0xDF7C;
        crcTable[244] = (char) 0xAF9B; crcTable[245] = (char) 0xBFBA; crcTable[246] = (char) 0x8FD9; crcTable[247] = (char) 0x9FF8;
        crcTable[248] = (char) 0x6E17; crcTable[249] = (char) 0x7E36; crcTable[250] = (char) 0x4E55; crcTable[251] = (char) 0x5E74;
        crcTable[252] = (char) 0x2E93; crcTable[253] = (char) 0x3EB2; crcTable[254] = (char) 0x0ED1; crcTable[255] = (char) 0x1EF0;
    }

    /**
     * Returns the checksum of all the bytes, in order. An empty array returns 0. A single byte b
     * returns crcTable[b & 0xFF], because with the running value at zero both the shifted part and
     * its high-byte contribution to the index are zero. A null array throws NullPointerException
     * from the for-each loop.
     */
    public static char calc(byte[] bytes) {
        // Starting from zero means leading zero bytes leave the result unchanged: with hash 0 and
        // byte 0 the index is 0, and crcTable[0] is 0, so hash stays 0.
        char hash = 0x0000;
        for (byte b : bytes) {
            // hash is a char, so hash >> 8 is its high byte in 0 to 255 with no sign bits. b is a
            // signed byte and sign-extends when promoted, for example (byte) 0x80 becomes
            // 0xFFFFFF80. The & 0xFF mask brings the index back into 0 to 255, which keeps the
            // array access in bounds.
            int n = (b ^ (hash >> 8)) & 0xFF;
            // hash << 8 is computed as an int and can exceed 16 bits, for example 0x1021 << 8 is
            // 0x102100. The (char) cast keeps only the low 16 bits, dropping the high byte that
            // the previous line already folded into the index.
            hash = (char) ((hash << 8) ^ crcTable[n]);
        }
        return hash;
    }
}
