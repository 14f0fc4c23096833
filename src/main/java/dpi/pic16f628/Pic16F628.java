package dpi.pic16f628;

import hades.models.pic.PicByteReg;

/**
 * PIC16F628 without its instruction core. Owns the registers used by the baud-rate generator and
 * the comparator, joins the two parts to them and runs both on every clock step. write and read
 * by address stand in for the core.
 */
public class Pic16F628 {

	//-------------------------------------------------
	// Enderecos dos registradores (data sheet PIC16F628)
	private static final int PORTA = 0x05;
	private static final int PORTB = 0x06;
	private static final int PIR1 = 0x0C;
	private static final int TXREG = 0x19;
	private static final int CMCON = 0x1F;
	private static final int TXSTA = 0x98;
	private static final int SPBRG = 0x99;
	private static final int VRCON = 0x9F;

	/**
	 * VDD in millivolts, the unit of the analog inputs
	 */
	private static final int VDD = 5000;

	//-------------------------------------------------
	// Registradores
	private PicByteReg porta, portb, txreg, cmcon, txsta, vrcon;
	private PicPir1Reg pir1;
	private PicSPBRGReg spbrg;

	//-------------------------------------------------
	// Partes do microcontrolador
	private BaudRateGenerator baudRateGenerator;
	private Comparator comparator;

	//-------------------------------------------------
	// USART transmitter
	/**
	 * Transmit shift register
	 */
	private int tsr;

	/**
	 * Next bit to send: 0 idle or start bit, 1 to 8 data bits, 9 stop bit, 10 end of the stop bit
	 */
	private int bitTx;

	//-------------------------------------------------
	/**
	 * Register at a data-sheet address
	 */
	private final PicByteReg register(int address) {
		switch (address) {
			case PORTA: return porta;
			case PORTB: return portb;
			case PIR1: return pir1;
			case TXREG: return txreg;
			case CMCON: return cmcon;
			case TXSTA: return txsta;
			case SPBRG: return spbrg;
			case VRCON: return vrcon;
			default:
				throw new IllegalArgumentException("no register at 0x" + Integer.toHexString(address));
		}
	}

	/**
	 * Register write, as the instruction core would do it
	 * @param address data-sheet address
	 * @param value new value
	 */
	public void write(int address, int value) {
		// Bits que so o comparador e o transmissor escrevem: C2OUT:C1OUT, TRMT e TXIF
		int readOnly = address == CMCON ? 0xC0 : address == TXSTA ? 0x02 : address == PIR1 ? 0x10 : 0;
		// Read-only bits keep their stored value whatever is written. Writing 0xFF to CMCON leaves
		// C2OUT:C1OUT as the comparator set them.
		register(address).write((value & ~readOnly) | (register(address).read() & readOnly));

		// Clearing TXIF marks TXREG full. The transmitter takes the byte at its next bit time
		// while idle.
		if (address == TXREG) // byte waiting
			pir1.setBit(4, false);
		if (address == SPBRG)
			baudRateGenerator.clear();
		// The mode comes from the written value, whose low three bits are stored as written.
		if (address == CMCON) // CM2:CM0
			comparator.setMode(value & 0x07);
	}

	/**
	 * Register read, as the instruction core would do it
	 * @param address data-sheet address
	 * @return register value
	 */
	public int read(int address) {
		return register(address).read();
	}

	//-------------------------------------------------
	/**
	 * One clock step: the baud-rate generator counts and the comparator compares
	 * @param inputs analog inputs RA0 to RA3 in millivolts
	 */
	public void clock(int[] inputs) {
		baudRateGenerator.inc();
		comparator.compare(inputs);

		// Modo 6: COUT1 no pino RA3
		if (comparator.A3HasChanged()) {
			porta.setBit(3, comparator.getNewA3Value() == 1);
			comparator.resetChangeA3();
		}
	}// fim: clock

	//-------------------------------------------------
	/**
	 * Asynchronous transmitter, called by the baud-rate generator once a bit time. Sends the
	 * start bit, bits 0 to 7 of TXREG and the stop bit on TX (PORTB bit 2), one a call.
	 */
	void controlsUSART() {
		// With TXEN clear nothing is sent, and bitTx keeps its place.
		if (!txsta.getBit(5)) // TXEN
			return;

		// End of the stop bit: TSR empty
		if (bitTx == 10) {
			txsta.setBit(1, true);
			bitTx = 0;
		}

		if (bitTx == 0) {
			// With nothing waiting, bitTx stays 0 and TX stays high.
			if (pir1.getBit(4)) // TXREG empty
				return;
			// TXREG -> TSR, start bit
			tsr = txreg.read();
			pir1.setBit(4, true);
			txsta.setBit(1, false);
			portb.setBit(2, false);
		}
		else if (bitTx <= 8) // data, least significant first
			portb.setBit(2, ((tsr >> (bitTx - 1)) & 1) != 0);
		else // stop bit
			portb.setBit(2, true);

		bitTx++;
	}// fim: controlsUSART

	//-------------------------------------------------
	/**
	 * Comparator reference from VRCON, in millivolts
	 * @return 0 with VREN clear, VR3:VR0 / 24 x VDD with VRR set, VDD / 4 + VR3:VR0 / 32 x VDD
	 * with VRR clear
	 */
	double getVref() {
		// VRR set with VR 12 gives 12 x 5000 / 24 = 2500 mV. VRR clear with VR 8 gives 1250 + 1250
		// = 2500 mV.
		int vr = vrcon.read() & 0x0F;

		if (!vrcon.getBit(7)) // VREN
			return 0;
		if (vrcon.getBit(5)) // VRR
			return vr * VDD / 24.0;
		return VDD / 4.0 + vr * VDD / 32.0;
	}// fim: getVref

	// ********************************************************
	// CONSTRUTOR
	// ********************************************************

	public Pic16F628() {
		porta = new PicByteReg();
		portb = new PicByteReg();
		txreg = new PicByteReg();
		cmcon = new PicByteReg();
		txsta = new PicByteReg();
		vrcon = new PicByteReg();
		pir1 = new PicPir1Reg();
		spbrg = new PicSPBRGReg();

		// TXREG and TSR empty, TX idle
		pir1.setBit(4, true);
		txsta.setBit(1, true);
		portb.setBit(2, true);
		bitTx = 0;

		baudRateGenerator = new BaudRateGenerator(txsta);
		baudRateGenerator.setPic(this);
		baudRateGenerator.setSPBRG(spbrg);

		comparator = new Comparator(this);
		comparator.setPir1(pir1);
		comparator.setCmcon(cmcon);
	}// fim: construtor
}
