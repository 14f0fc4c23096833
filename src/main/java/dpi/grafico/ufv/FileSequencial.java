package dpi.grafico.ufv;

import hades.manager.DesignManager;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class FileSequencial {
	
	private File fileNome;				// FILE	
	private int resultOpenFile;		// OK = 0 //cancel = 1  //Error = -1	
	private Vector Xpontos;			// Vector de dados do arquivo
	private Vector Ypontos;			//Vector de dados do arquivo
	private double scala[];			// X0, X, dX, Y0, Y, dY, RetasDx
	private Vector X;				// Vector de dados do arquivo
	private Vector Y;				//	Vector de dados do arquivo
	private String stringToVectorX;
	private String stringToVectorY;
	private int bitsTabelaNormalizada;
	private boolean OpenFile;         // [true] se aberto com sucesso
	private boolean SaveFile; 		// [true] se salvo com sucesso
	private String tipoGrafico;
	private String pathFile; 		// caminho relativo
	private boolean abrirFilePathAll; // [true] [1] pesquisar 
	
	private double retaOuretas;		// [1] = reta [2] = retas, senos, triangulo, seg
	private GraficoGeraTabela graficoGeraTabela;

	public void setGraficoGeraTabela(GraficoGeraTabela ggt)
	{
		graficoGeraTabela = ggt;
	}

	//  Abrir Arquivo  Utilizando  a caixa de dialogo para Entrar o caminho e o arquivo
	public void openDialogFile(){
		JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		resultOpenFile   = fc.showOpenDialog(null);
		if( resultOpenFile == JFileChooser.CANCEL_OPTION  ) return;		// sair sem fazer nada 

		fileNome   = fc.getSelectedFile();
		if( fileNome == null  || (fileNome.getName().equals(" ") )  ) {
			OpenFile = false; 		// error  abrir
			JOptionPane.showMessageDialog(null,  "  Wrong file name ",
		                                              "  Wrong file name",JOptionPane.ERROR_MESSAGE);
						}
		 else {
			OpenFile   = true; 			// se tudo ok entao ler
			openReadFile();								// abrir e ler arquivo        
			}   // fim do else
	}

//	 abrir arquivo baseado no path 
	public void openFilePath(String path){	
		// o openReadFile ira ajusta o arquivo corretamente
		pathFile = path;
		if (graficoGeraTabela != null) //abrir ele utilizando DesignManager  porque ele tb considera-se jar pois retorna de um inputStream para abrilo via applet
			fileNome = new File(path);
		else {
			System.out.println("file path="+System.getProperty("user.dir")+path+"#");
			fileNome = new File(System.getProperty("user.dir")+path);
		}
		if(path == null ){
			OpenFile = false;   // error  abrir
			JOptionPane.showMessageDialog(null,  "  Wrong file name",
	                                             "  Wrong file name",JOptionPane.ERROR_MESSAGE);

		}
		  //caso contrario algum arquivo foi selecionado
		 else {                                                         
			OpenFile   = true; // se tudo ok entao ler
			openReadFile();	// abrir e ler arquivo        
		}   // fim do else                                                                             

	}

	public File getFileNome(){return fileNome;}

	public int getResulOpenFile(){return resultOpenFile;}

	// abrir o arquivo sequencial e ler os dados para os vectores
	private final void openReadFile() {
		BufferedReader buffReaderFile =null;
		try {
		   if( OpenFile) {
		      if (graficoGeraTabela !=null) {//se com classe grafico gerador de curva
		      	InputStream inputStream = DesignManager.getDesignManager().getInputStream(graficoGeraTabela, fileNome.getName());
		      	buffReaderFile = new BufferedReader(new InputStreamReader(inputStream));
		      }else {
		    	buffReaderFile = new BufferedReader(new FileReader(fileNome));
		      }
			  String linha;
			  // Each header value is read from a fixed column; the offsets match the prefixes
			  // addDateFile writes, e.g. " bitsTabelaNormalizada = " is 25 characters, so renaming
			  // a label here must also change the substring index.
			  bitsTabelaNormalizada =Integer.parseInt(buffReaderFile.readLine().substring(25));  //evitar de brincar com esse numero - apenas muda no programa editar arquivo
			  
			  
			  tipoGrafico = buffReaderFile.readLine().substring(19);
			  // The saved value is a double such as "2.0", so it is parsed as a double and
			  // compared with 2, not read as an int.
			  retaOuretas = Double.parseDouble(buffReaderFile.readLine().substring(14));
			  // The real X/Y list lines exist only when the mode is 2; reading them for any other
			  // mode would shift every later header line.
			  if(retaOuretas == 2) {
				  stringToVectorX = buffReaderFile.readLine().substring(16);
				  stringToVectorY = buffReaderFile.readLine().substring(16);
			  }
			  buffReaderFile.readLine(); //linha do Scala
			  //setando Scala
			  String aux; //Auxiliar para leitura do Scala
			  // Six lines "X0 = ..." through "DY = ..." share a 5-character prefix; the seventh, "
			  // Retas Dx = ", is longer and is read separately at offset 11.
			  for( int i = 0; i < 6; i++){
				  aux = buffReaderFile.readLine().substring(5);
				  scala[i] = Double.parseDouble(aux);
			  }
			  aux = buffReaderFile.readLine().substring(11);
			  scala[6] = Double.parseDouble(aux);
			  // The point count line is skipped; the loop below reads pairs until end of file
			  // instead of trusting it.
			  buffReaderFile.readLine(); //linha delay =
			  //setando os Vectors
			  while( (linha = buffReaderFile.readLine() )  != null ){
			  	// X is the text before the first tab and Y is everything from the last tab on,
			  	// including the tab and the leading space that addDateFile writes. A line with no
			  	// tab throws StringIndexOutOfBoundsException, shown as a wrong format below.
			  	String pontoX = linha.substring(0 , linha.indexOf("\t"));	
			  	String pontoY = linha.substring( linha.lastIndexOf("\t"));
				// Points are appended to whatever the vectors already hold; a second read adds to
				// the first.
				Xpontos.addElement(pontoX);
				Ypontos.addElement(pontoY);
			  }
		      buffReaderFile.close();
			}          // fim IF  open 
		  }          // final Try
		catch (IOException e)
		   {if(abrirFilePathAll && pathFile != null) {//tentar abrir file path all caso tenha fracassado o outro processo de abrir
		    	fileNome = new File(pathFile);
				abrirFilePathAll = false; // resete
				openReadFile();	// abrir e ler arquivo desta vez
	   		}//final IF abrir file path all
	   		else
	   			JOptionPane.showMessageDialog(null,
				                                       " I format of wrong file  \n Consult " + "\" File \" in the Menu \" HELP \" ",
				                                       " I wander in opening the file",JOptionPane.ERROR_MESSAGE); 
		   }
		catch (RuntimeException nfe) {
				JOptionPane.showMessageDialog(null,
				                                       " I format of wrong file   \n Consult " + "\" File \" in the Menu \" HELP \"",
				                                       " I wander in opening the file",JOptionPane.ERROR_MESSAGE); 
		}
		finally {
			if (buffReaderFile != null)
				try { buffReaderFile.close(); } catch (IOException e) {}
		}
	}

	public String getTipoGraficoInFile(){
		return tipoGrafico;
	}

	public int getRetaOURetasInFile(){
		return (int)retaOuretas;
	}
	
	/**
	 * Splits the comma list into X. Only text followed by a comma is kept, so the trailing comma
	 * written by addDateFile leaves no empty last item; text after the last comma is dropped.
	 */
	public Vector getVectorXrealInFile(){
		int indexFrom = 0;
		int indexStop = 0;
		indexStop = stringToVectorX.indexOf(',');
		X.removeAllElements();
		while(indexStop != -1){
			X.addElement(stringToVectorX.substring(indexFrom,indexStop));
			indexFrom = indexStop + 1;
			indexStop = stringToVectorX.indexOf(',',indexFrom);
			
		}
		return X;
	}
	
	public Vector getVectorYrealInFile(){
		int indexFrom = 0;
		int indexStop = 0;
		indexStop = stringToVectorY.indexOf(',');
		Y.removeAllElements();
		while(indexStop != -1){
			Y.addElement(stringToVectorY.substring(indexFrom,indexStop));
			indexFrom = indexStop + 1;
			indexStop = stringToVectorY.indexOf(',',indexFrom);
			
		}
		return Y;
	}

	public double[] getScalaArrayArquivo(){return scala;}

	public Vector getXvectorArquivo() {return Xpontos;}
	
	public Vector getYvectorArquivo() {return Ypontos;}

	public int getBitsTabelaNormalizada(){return bitsTabelaNormalizada;}

//	 Salvar Arquivo

	public void  saveDialogFile(){
		JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int result    = fc.showSaveDialog(null);
		if( result ==	JFileChooser.CANCEL_OPTION  ) return;
		fileNome   = fc.getSelectedFile();
		if( fileNome == null  || (fileNome.getName().equals(" ") )  ) {
			SaveFile = false; 		// [false] error  abrir
	        JOptionPane.showMessageDialog(null,  "  Wrong file name ",
		                                              "  Wrong file name",JOptionPane.ERROR_MESSAGE);
			}
		 else {SaveFile   = true;} 			// [true] se tudo ok entao escrever
		 // terminado a escolha do arquivo
		addDateFile();
	}

	/**
	 * Writes the format that openReadFile parses; the label text and the spacing fix the column
	 * offsets used there.
	 */
	private final void addDateFile() {
		if( SaveFile) {
			DataOutputStream outStream = null;
			try {
			 outStream =
             new DataOutputStream(
             new BufferedOutputStream(
             new FileOutputStream( fileNome))); // abrir

			 outStream.writeBytes(" bitsTabelaNormalizada = "+ bitsTabelaNormalizada);
			 outStream.writeBytes("\n Tipo de Gr\u00e1fico : " + tipoGrafico);
			 outStream.writeBytes("\n retaOUretas : " + retaOuretas);
			 if(retaOuretas == 2){
				 outStream.writeBytes("\n vecto X real : ");
			     for(int i = 0; i < X.size(); i++){
			     	outStream.writeBytes("" + X.get(i) + ',');
			     	
			     }
				 outStream.writeBytes("\n vecto Y real : ");
			     for(int i = 0; i < Y.size(); i++){
			     	outStream.writeBytes("" + Y.get(i) + ',');
			     	
			     }
			 }
			 outStream.writeBytes("\n Scala : ");
			 outStream.writeBytes(" \n X0 = " +scala[0]);
			 outStream.writeBytes(" \n X  = " +scala[1]);
			 outStream.writeBytes(" \n DX = " +scala[2]);
			 outStream.writeBytes(" \n Y0 = " +scala[3]);
			 outStream.writeBytes(" \n Y  = " +scala[4]);
			 outStream.writeBytes(" \n DY = " +scala[5]);
			 outStream.writeBytes(" \n Retas Dx = "+ scala[6]);

			 // writeBytes keeps only the low byte of each char, so the accented label above is
			 // stored as single bytes.
			 outStream.writeBytes(" \n delay =" + String.valueOf(Xpontos.size()));

			 for( int i = 0; i < Xpontos.size(); i++ ) {

			 	outStream.writeBytes("\n");   
				outStream.writeBytes(  " "  + String.valueOf( Xpontos.get(i)) );
				outStream.writeBytes("\t");
				outStream.writeBytes(  " "  + String.valueOf( Ypontos.get(i)) );

			 }
			 outStream.close();   // close  file
			  		  }          // final Try
					catch (IOException e) {
					JOptionPane.showMessageDialog(null,
					                                       "  I wander in writing in the file " + fileNome ,
										   "  MISTAKE OF WRITING "  ,JOptionPane.ERROR_MESSAGE); }
					finally {
						if (outStream != null)
							try { outStream.close(); } catch (IOException e) {}
					}
		}          // fim IF  SaveFile  
	}

	private final void initFields() {
		graficoGeraTabela = null;
	}
    public FileSequencial() {
	    initFields();
		bitsTabelaNormalizada = -1;
		scala = new double[7];
		Xpontos = new Vector(10, 10);
		Ypontos = new Vector(10, 10);
	    X = new Vector(5, 5);
	    Y = new Vector(5, 5);
	    abrirFilePathAll = true;

	}
	/**
	 * Holds the given arrays and vectors as they are passed in; later changes by the caller show
	 * up in what is saved.
	 */
	public FileSequencial(int bNormal, Vector Xp, Vector Yp, double lstScala[], String tipoGraf, int retaOuretas, Vector X, Vector Y) {
		initFields();
		bitsTabelaNormalizada = bNormal;
		scala = lstScala;
		Xpontos = Xp;
		Ypontos = Yp;
		tipoGrafico = tipoGraf;
		this.retaOuretas = retaOuretas;
		this.X = X;
		this.Y = Y;
	}
}
