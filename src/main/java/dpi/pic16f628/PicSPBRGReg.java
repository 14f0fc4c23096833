package dpi.pic16f628;

import hades.models.pic.PicByteReg;

/**
 * SPBRG register (0x99). Holds the divider the baud-rate generator reads for its period.
 */
public class PicSPBRGReg extends PicByteReg {
}
