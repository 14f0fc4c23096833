package dpi.pic16f628;

import hades.models.pic.PicByteReg;

/**
 * PIR1 register (0x0C). Bit 4 is TXIF, set while TXREG is empty, and bit 6 is CMIF, set by the
 * comparator on any change of its outputs.
 */
public class PicPir1Reg extends PicByteReg {
}
