package dpi.pic16f628;

import hades.models.pic.PicByteReg;

/**
 * Simulates the comparator module. mode holds the CM2:CM0 value, and 0 does nothing. Any change of
 * COUT6 or COUT7 sets PIR1 bit 6 and stores the new value in CMCON.
 */
public class Comparator {
	/* Modo de operação do Comparador (Controlado pelos bits CM2:CM0 do 
	registrador CMCON */
	private int mode;

	/* Parte do microcontrolador */
	private PicPir1Reg pir1;
	private PicByteReg cmcon;
	
	/* Referência ao micro controlador */
	private Pic16F628 pic16F628;
	
	/**
	 * Configura o modo do comparador
	 * @param mode Code:<br>
	 * mode can be vary of 1 to 7
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setPir1(PicPir1Reg pir1) {
		this.pir1 = pir1;
	}
	
	public void setCmcon(PicByteReg cmcon) {
		this.cmcon = cmcon;
	}
	
	// Usado no modo 6, para A3 assumir o valor do COUT1
	private boolean changeA3;
	private boolean valueA3;
	public int getNewA3Value(){
		if(valueA3)
			return 1;
		else
			return 0;
	}
	
	public boolean A3HasChanged(){
		return changeA3;
	}
	
	public void resetChangeA3(){
		changeA3 = false;
	}
	// _______________________________________________________________

	/**
	 * Compara os valores dos canais analógicos e atualiza os resultados no registrador CMCON 
	 * e os flags correspondentes no PIR1 (de acordo com o modo de operação)
	 * @param inputs - Vetor com os valores de leitura dos canais analógicos
	 * (A0, A1, A2 e A3, respectivamente)
	 */
	public void compare(int[] inputs) {
		// inputs must have at least 4 entries, A0 to A3. Modes 1, 3, 4, 5 and 7 use cmcon and pir1
		// without a null check.
		if (mode == 1) { CM001(inputs); }
		if (mode == 2) { CM010(inputs); }
		if (mode == 3) { CM011(inputs); }
		if (mode == 4) { CM100(inputs); }
		if (mode == 5) { CM101(inputs); }
		if (mode == 6) { CM110(inputs); }
		if (mode == 7) { CM111(inputs); }
	}
	
	// Modos de operação
	private final void CM001(int[] inputs) {
		boolean out6, out7;
		
		// CMCON bit 3 (CIS) chooses which input is compared against A2. Bit 4 inverts every output
		// through XOR.
		if (cmcon.getBit(3) == false) {
			/* With CIS = 0 */
			out6 = ((inputs[2] > inputs[0]) ^ (cmcon.getBit(4)));	
		} else {
			/* With CIS = 1 */
			out6 = ((inputs[2] > inputs[3]) ^ (cmcon.getBit(4)));			
		}
		out7 = ((inputs[2] > inputs[1]) ^ (cmcon.getBit(4)));
		
		/* Modifica os valores de COUT nos flag e nos respectivos bits */
		if (cmcon.getBit(6) != out6) {
			pir1.setBit(6, true);
			cmcon.setBit(6, out6);
		}
		if (cmcon.getBit(7) != out7) {
			pir1.setBit(6, true);
			cmcon.setBit(7, out7);
		}
	}
	
	private final void CM010(int[] inputs) {
		boolean out6, out7;
		
		if (cmcon.getBit(3) == true) {
			/* With CIS = 1 */
			out6 = ((pic16F628.getVref() > inputs[3])  ^ (cmcon.getBit(4)));	
			out7 = ((pic16F628.getVref() > inputs[2])  ^ (cmcon.getBit(4)));
		} else {
			/* With CIS = 0 */
			out6 = ((pic16F628.getVref() > inputs[0])  ^ (cmcon.getBit(4)));			
			out7 = ((pic16F628.getVref() > inputs[1])  ^ (cmcon.getBit(4)));		
		}
		
		/* Modifica os valores de COUT nos flag e nos respectivos bits */
		if (cmcon.getBit(6) != out6) {
			pir1.setBit(6, true);
			cmcon.setBit(6, out6);
		}
		if (cmcon.getBit(7) != out7) {
			pir1.setBit(6, true);
			cmcon.setBit(7, out7);
		}
	}
	
	private final void CM011(int[] inputs) {
		boolean out6, out7;
		
		out6 = ((inputs[2] > inputs[0]) ^ (cmcon.getBit(4)));
		out7 = ((inputs[2] > inputs[1])  ^ (cmcon.getBit(4)));
		
		/* Modifica os valores de COUT nos flag e nos respectivos bits */
		if (cmcon.getBit(6) != out6) {
			pir1.setBit(6, true);
			cmcon.setBit(6, out6);
		}
		if (cmcon.getBit(7) != out7) {
			pir1.setBit(6, true);
			cmcon.setBit(7, out7);
		}
	}
	private final void CM100(int[] inputs) {
		boolean out6, out7;
		
		out6 = ((inputs[3] > inputs[0]) ^ (cmcon.getBit(4)));
		out7 = ((inputs[2] > inputs[1])  ^ (cmcon.getBit(4)));
		
		/* Modifica os valores de COUT nos flag e nos respectivos bits */
		if (cmcon.getBit(6) != out6) {
			pir1.setBit(6, true);
			cmcon.setBit(6, out6);
		}
		if (cmcon.getBit(7) != out7) {
			pir1.setBit(6, true);
			cmcon.setBit(7, out7);
		}
	}

	private final void CM101(int[] inputs) {
		boolean out7;
		
		out7 = ((inputs[2] > inputs[1])  ^ (cmcon.getBit(4)));
		
		/* Modifica os valores de COUT nos flag e nos respectivos bits */
		if (cmcon.getBit(7) != out7) {
			pir1.setBit(6, true);
			cmcon.setBit(7, out7);
		}
	}
	
	private final void CM110(int[] inputs) {
		boolean out6, out7;
		
		// Only this mode guards against nulls, and it silently does nothing until cmcon, inputs
		// and pir1 are set.
		if((cmcon!=null) && (inputs!=null) && (pir1!=null)){
			out6 = ((inputs[2] > inputs[0]) ^ (cmcon.getBit(4)));
			out7 = ((inputs[2] > inputs[1])  ^ (cmcon.getBit(4)));
			
			/* Modifica os valores de COUT nos flag e nos respectivos bits */
			if (cmcon.getBit(6) != out6) {
				pir1.setBit(6, true);
				cmcon.setBit(6, out6);
				// Output must be placed in pin A3
				changeA3 = true;
				valueA3 = out6;
			}
			if (cmcon.getBit(7) != out7) {
				pir1.setBit(6, true);
				cmcon.setBit(7, out7);
			}
			
		}
		
	}
	/**
	 * Mode 7 forces both outputs to 0 and still raises the flag if either output was 1.
	 */
	private final void CM111(int[] inputs) {
		/* Modifica os valores de COUT nos flag e nos respectivos bits */
		if (cmcon.getBit(6) == true) {
			pir1.setBit(6, true);
			cmcon.setBit(6, false);
		}
		if (cmcon.getBit(7) == true) {
			pir1.setBit(6, true);
			cmcon.setBit(7, false);
		}
	}
	
	
	// ********************************************************
	// CONSTRUTOR
	// ********************************************************

	/**
	 * Initialize Fields
	 */
	private final void initializeFields(){
		changeA3 = false;
		valueA3 = false;
	} //  initializeFields
	
	
	public Comparator(Pic16F628 pic16f628) {
		initializeFields();
		
		this.mode = 0;
		this.pic16F628 = pic16f628;
	}	
}
