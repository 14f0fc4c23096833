package dpi.pic16f628;

import hades.models.pic.PicByteReg;

/**
 * Counts clock steps and asks the PIC to service the USART when the count reaches the period set
 * by TXSTA and SPBRG.
 */
public class BaudRateGenerator {
	


	//-------------------------------------------------
	/**
	 * Pic Microcontroller
	 */
	private Pic16F628 pic16F628;
	
	/**
	 * TXSTA Register
	 */
	private PicByteReg txsta;
	
	/**
	 * SPBRG Register
	 */
	private PicSPBRGReg spbrg;

	//-------------------------------------------------
	
	/**
	 * BRG
	 */
	private int BRG;
	
	//-------------------------------------------------
	
	/**
	 * Maximum BRG count for the current TXSTA configuration
	 * @return int Maximum BRGvalue
	 */	
	private final int BRGmax(){
		int BRGvalue;
		
		// TXSTA bit 4 selects synchronous mode and bit 2 selects high speed. Periods for spbrg=9
		// are 4*10=40 for synchronous, 16*10=160 for asynchronous high speed and 64*10=640 for
		// asynchronous low speed.
		if(txsta.getBit(4)){ // modo sincrono
			if(txsta.getBit(2)){
				// In synchronous mode with bit 2 set, there is no period. The count is reset and
				// -1 is returned, so inc wraps BRG to 0 on every call and never fires.
				BRG = 0;
				BRGvalue = -1;
			}
			else{ // 8 bit generator
				BRGvalue = 4 * (spbrg.read() + 1);
			}
		}
		else{ // modo assincrono
			if(txsta.getBit(2))
				BRGvalue = 16 * (spbrg.read() + 1);				
			else // 8 bit generator
				BRGvalue = 64 * (spbrg.read() + 1);
		}

		return BRGvalue;
		
	}
	
	// fim: maximum BRG count
	//-------------------------------------------------
	
	//-------------------------------------------------
	/**
	 * Clear BRG register
	 */
	public void clear() {
		BRG = 0; 
	}
	
	//-------------------------------------------------
	/**
	 * BRG register  
	 *
	 */
	public void inc(){
		BRG++;
		int BRGvalue=BRGmax();
		
		// Also catches a period that shrank below the current count after SPBRG or TXSTA was
		// rewritten.
		if(BRG>BRGvalue) 
			BRG = 0;
		
		// A zero period is skipped so the USART is not serviced on every step.
		if((BRG==BRGvalue)&&(BRGvalue!=0)){
			// Transfer BRG Tx End  into Controls USART 
			if(pic16F628!=null)
				pic16F628.controlsUSART();
			// reset BRG
			BRG = 0;
		}
	
	}// fim: BRG register
	
	
	//------------------------------------------------------
	/**
	 * Set Pic Microcontroller
	 */
	public void setPic(Pic16F628 pic16f628) {
		pic16F628 = pic16f628;
	}
	
	/**
	 * Set SPBRG Register
	 */
	public void setSPBRG(PicSPBRGReg spbrg1){
		spbrg = spbrg1;
	}
	
	// ********************************************************
	// CONSTRUTOR
	// ********************************************************
		
	public BaudRateGenerator (PicByteReg txsta1){
		
		txsta = txsta1;
		BRG = 0;
	
	}// fim: construtor
}
