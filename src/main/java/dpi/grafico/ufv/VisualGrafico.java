/*
 * Swing window for building a table of points, either by drawing on a DrawGrafics canvas or from a
 * formula through FormulaGraf. It can also normalize the table against a bus bit width and send it
 * into the GraficoGeraTabela passed to the constructor. Each constructor stores that table object,
 * hands it to a new DrawGrafics and then builds the interface, so every handler can rely on the
 * fields being set. Buttons and text fields route to actionPerformed and radio buttons to
 * ChecBoxHandle; both forward scale, DX and bit values to mydraw. The label of the normalize
 * button doubles as state: "Normalize" means the original table is active and editable, and
 * "Original" means the normalized table is shown and the fields are locked.
 */
package dpi.grafico.ufv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 *
 * Janela da GUI para desenhar o grafico com o mouse ou a partir de uma
 * formula matemática, gerando a tabela de pontos.
 */
public class VisualGrafico extends JFrame implements ActionListener {
    
    /**
     * Drawing panel placed in the centre of the graph area; nearly every handler forwards its work
     * to it, and it supplies both JTables shown in the tabs.
     */
    private DrawGrafics mydraw;
    /**
     * Regenerates the table for a new DX when the graph type is Formula; it is bound to
     * Formulafield and mydraw only when the Formula radio is chosen.
     */
    private FormulaGraf formulagraf;
    /**
     * Replaced by a new Help each time the How to Use menu item is picked.
     */
    private Help ajuda;
    
    /**
     * Table object shared with mydraw; it receives the bit widths as raw text and is reset by
     * Clear ALL Points.
     */
    private GraficoGeraTabela graficoInHades;
    /**
     * Reused for both tables, so after inicializarInterface it refers to the normalized one.
     */
    private JTable table;
    /**
     * Tab 0 holds the original table and tab 1 the normalized one; the normalize state methods
     * switch between these indices.
     */
    private JTabbedPane tablePanel;
    // campos da escala
    private JTextField fieldX0;
    private JTextField fieldX;
    private JTextField fieldGridX;
    private JTextField fieldY0;
    private JTextField fieldY;
    private JTextField fieldGridY;
    private JTextField fieldDXTable;
    /**
     * Sampling bits; pressing Enter here rewrites DX, and a new DX rewrites this field through
     * mydraw.getBitsAmostragem.
     */
    private JTextField fieldBitsValueX;
    private JTextField fieldBitsValueY;
    private JTextField fieldPassoMinimo;
    /**
     * Formula input, editable only while the Formula graph type is selected.
     */
    private JTextField Formulafield;
    // botão que aplica a escala do grafico
    private JButton confGrafico;
    // botao que Limpa tudo
    private JButton limpar;
    // deletar o ultimo ponto
    private JButton desfazer;
    /**
     * Its text cycles through four labels that act as the connected or disconnected state for
     * Points and Lines modes.
     */
    private JButton linkPontosRetas;
    /**
     * Its label, "Normalize" or "Original", is the normalization state read by several handlers.
     */
    private JButton normalizar;
    private JButton addTableHades;
    private JButton fechar;
    // tipos de grafico
    private JRadioButton Retas;
    private JRadioButton ponto;
    private JRadioButton livre;
    private JRadioButton formula;
    // radiobuttons de opcoes
    private JRadioButton YfuncaoX;
    private JRadioButton Desenho;
    
    private ButtonGroup radioGroup;
    private ButtonGroup radioGroup3;

    /**
     * Returns the shared table object given to the constructor.
     */
    public GraficoGeraTabela getGraficoGeraTabela(){
        return graficoInHades;
    }
    /**
     * montar janela do container
     */
    public void inicializarInterface() {
        // File
        JMenu fileMenu = new JMenu(" File ");
        // Menu items call mydraw directly and do not go through actionPerformed.
        fileMenu.setMnemonic('F');
        // menu items
        JMenuItem openItem = new JMenuItem("Open File Table");
        openItem.setMnemonic('o');
        openItem.addActionListener(
                new ActionListener() {
                    public final void actionPerformed(ActionEvent e) {
                        // Uses the no-argument openFileTable; the second constructor calls the
                        // overload that takes a file name.
                        mydraw.openFileTable();
                    }
                }
        );
        fileMenu.add(openItem);
        
        JMenuItem saveItem = new JMenuItem("Save Table in File");
        saveItem.setMnemonic('s');
        saveItem.addActionListener(
                new ActionListener() {
                    public final void actionPerformed(ActionEvent e) {
                        mydraw.saveTableInfile();
                    }
                }
        );
        fileMenu.add(saveItem);
        
        JMenuItem exitItem = new JMenuItem(" Exit ");
        exitItem.setMnemonic('E');
        exitItem.addActionListener(
                new ActionListener() {
                    public final void actionPerformed(ActionEvent e) {
                        // Disposes only this frame; the shared table object and the rest of the
                        // program are left untouched.
                        dispose();
                    }
                }
        );
        fileMenu.add(exitItem);
        
        // Help
        JMenu helpMenu = new JMenu(" Help ");
        helpMenu.setMnemonic('h');
        
        JMenuItem helpItem = new JMenuItem(" How to Use ");
        helpItem.setMnemonic('u');
        helpItem.addActionListener(
                new ActionListener() {
                    public final void actionPerformed(ActionEvent e) {
                        ajuda = new Help();
                    }
                }
        );
        helpMenu.add(helpItem);
        
        JMenuBar bar = new JMenuBar();
        setJMenuBar(bar);
        bar.add(fileMenu);
        bar.add(helpMenu);
        // FlowLayout places the top-level panels left to right and wraps them within the 830x630
        // frame, so panel order here is screen order.
        getContentPane().setLayout(new FlowLayout());
        getContentPane().setBackground(Color.LIGHT_GRAY);
        // ************************** tables *********************************
        // tabela original
        // The grid uses the drawing's own table model, so edits to the drawing show up here.
        table = mydraw.getJTable();
        table.setPreferredScrollableViewportSize(new Dimension(170, 360));
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setVerticalScrollBarPolicy(
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        JPanel tab1 = new JPanel();
        tab1.add(scrollPane);
        tab1.setBorder(BorderFactory.createRaisedBevelBorder());
        // tabela normalizada
        table = mydraw.getJTableNoramalizada();
        table.setPreferredScrollableViewportSize(new Dimension(170, 360));
        JScrollPane scrollPane2 = new JScrollPane(table);
        scrollPane2.setVerticalScrollBarPolicy(
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        tablePanel = new JTabbedPane();
        // Tab indices follow insertion order: Original is 0 and Normalized is 1.
        tablePanel.setTabPlacement(JTabbedPane.BOTTOM);
        tablePanel.add("Original", scrollPane);
        tablePanel.add("Normalized", scrollPane2);
        getContentPane().add(tablePanel);
        // *******************************************************************
        
        // rotulo do eixo X e botoes de limpar
        JLabel labelTextoX = new JLabel("   Value  X  Time   ", JLabel.CENTER);
        limpar = new JButton("Clear ALL Points");
        limpar.setToolTipText("Apaga Todos os Pontos");
        // All buttons share this frame's actionPerformed, which dispatches on event.getSource().
        limpar.addActionListener(this);
        desfazer = new JButton("Clear Last Point");
        desfazer.setToolTipText("Apaga o Último Ponto");
        desfazer.addActionListener(this);
        // painel com botoes de limpar e etc dispostos no grafico
        JPanel panelXlimpar = new JPanel();
        panelXlimpar.setLayout(new BorderLayout());
        panelXlimpar.add(desfazer, BorderLayout.WEST);
        panelXlimpar.add(labelTextoX, BorderLayout.CENTER);
        panelXlimpar.add(limpar, BorderLayout.EAST);
        panelXlimpar.setBackground(Color.LIGHT_GRAY);
        
        //inicaliza grafico
        JPanel panelGrafico = new JPanel();
        panelGrafico.setLayout(new BorderLayout());
        panelGrafico.add(panelXlimpar, BorderLayout.NORTH);
        
        panelGrafico.add(mydraw, BorderLayout.CENTER);
        panelGrafico.add(new JLabel("         "), BorderLayout.WEST);
        panelGrafico.add(new JLabel("    "), BorderLayout.EAST);
        
        // escalas
        fieldX0 = new JTextField(4);
        // These defaults are only text until Set Scale or Normalize parses them; setScalaField can
        // overwrite them from saved data.
        fieldX0.setText("-250");
        fieldX = new JTextField(4);
        fieldX.setText("250");
        fieldGridX = new JTextField(4);
        fieldGridX.setText("50");
        fieldY0 = new JTextField(4);
        fieldY0.setText("-150");
        fieldY = new JTextField(4);
        fieldY.setText("150");
        fieldGridY = new JTextField(4);
        fieldGridY.setText("25");
        
        // panel para escala X Y do grafico
        JPanel paneScalaGrafico = new JPanel();
        paneScalaGrafico.add(new JLabel(" X0", JLabel.RIGHT));
        paneScalaGrafico.add(fieldX0);
        paneScalaGrafico.add(new JLabel(" X", JLabel.RIGHT));
        paneScalaGrafico.add(fieldX);
        paneScalaGrafico.add(new JLabel("GridX", JLabel.RIGHT));
        paneScalaGrafico.add(fieldGridX);
        paneScalaGrafico.add(new JLabel("Y0", JLabel.RIGHT));
        paneScalaGrafico.add(fieldY0);
        paneScalaGrafico.add(new JLabel(" Y", JLabel.RIGHT));
        paneScalaGrafico.add(fieldY);
        paneScalaGrafico.add(new JLabel("GridY", JLabel.RIGHT));
        paneScalaGrafico.add(fieldGridY);
        paneScalaGrafico.setBorder(
                BorderFactory.createTitledBorder("Draw Area Scale( Grid )"));
        //painel com o botao de configurar grafico
        confGrafico = new JButton(" Set Scale ");
        confGrafico.setToolTipText("Configure with this Scale");
        confGrafico.addActionListener(this);
 
        paneScalaGrafico.add(confGrafico);
        paneScalaGrafico.setBackground(Color.LIGHT_GRAY);
        
        panelGrafico.add(paneScalaGrafico, BorderLayout.SOUTH);
        panelGrafico.setBorder(BorderFactory.createRaisedBevelBorder());
        getContentPane().add(panelGrafico);
        
        // tipos de grafico
        Retas = new JRadioButton(" Lines ", true);
        ponto = new JRadioButton(" Points ", false);
        livre = new JRadioButton(" Free Draw ", false);
        formula = new JRadioButton(" Formula ", false);
        // tipos vertical ValueY(X) ou pontos livre para desenho
        YfuncaoX = new JRadioButton(" Y( x ) ", true);
        Desenho = new JRadioButton(" Draw ", false);
        // inicia ouvintes nos JR
        ChecBoxHandle handler = new ChecBoxHandle();
        Retas.addItemListener(handler);
        ponto.addItemListener(handler);
        livre.addItemListener(handler);
        formula.addItemListener(handler);
        
        YfuncaoX.addItemListener(handler);
        Desenho.addItemListener(handler);
        
        // middle CheckButton Grafico
        radioGroup = new ButtonGroup();
        radioGroup.add(Retas);
        radioGroup.add(ponto);
        radioGroup.add(livre);
        radioGroup.add(formula);
        
        // middle CheckButton DESEnho Or VerticalX
        radioGroup3 = new ButtonGroup();
        radioGroup3.add(YfuncaoX);
        radioGroup3.add(Desenho);
        
        // PAINEL VISUAL DOS CAMPOS campos, ValueY, table e button Normalizar
        JPanel panelCampos = new JPanel();
        panelCampos.setBorder(BorderFactory.createRaisedBevelBorder());
        panelCampos.setLayout(new BorderLayout());
        
        // campos de bits do barramento
        JPanel panelValueY = new JPanel();
        JLabel label = new JLabel(" Sampling ");
        fieldBitsValueX = new JTextField(2);
        // Pressing Enter in this field fires actionPerformed, which recomputes DX from the
        // sampling bits.
        fieldBitsValueX.addActionListener(this);
        fieldBitsValueX.setText("16");
        panelValueY.add(label);
        panelValueY.add(fieldBitsValueX);
        
        label = new JLabel("ValueY");
        panelValueY.add(label);
        fieldBitsValueY = new JTextField(2);
        fieldBitsValueY.addActionListener(this);
        fieldBitsValueY.setText("16");
        panelValueY.add(fieldBitsValueY);
        
        // The title gives the 1..32 range, but only the sampling field is range-checked, in
        // actionPerformed.
        panelValueY.setBorder(BorderFactory.createTitledBorder(
                " Bits Bus[ 1 .. 32 ] "));
        
        panelCampos.add(panelValueY, BorderLayout.NORTH);
        
        // Table
        // passo DX da tabela
        JPanel panelDX = new JPanel();
        label = new JLabel("DX");
        panelDX.add(label);
        fieldDXTable = new JTextField(12);
        // Default table step of 1.0; Enter triggers a redraw with the new DX.
        fieldDXTable.setText("1.0");
        fieldDXTable.addActionListener(this);
        panelDX.add(fieldDXTable);
        
        // panel que contem normalizar e addTabela
        JPanel panelNormalTable = new JPanel();
        normalizar = new JButton("Normalize");
        normalizar.addActionListener(this);
        panelNormalTable.add(normalizar);
        addTableHades = new JButton("Add in Hades");
        addTableHades.addActionListener(this);
        panelNormalTable.add(addTableHades);
        
        // Painel table
        JPanel painelTabela = new JPanel();
        painelTabela.setBorder(BorderFactory.createTitledBorder(" Table "));
        painelTabela.setLayout(new GridLayout(2, 1));
        painelTabela.add(panelDX);
        painelTabela.add(panelNormalTable);
        
        panelCampos.add(painelTabela, BorderLayout.CENTER);
        
        getContentPane().add(panelCampos);
        // *************************************************************
        
        // painel com Checkbutton tipo de funcao Desenho x
        JPanel funcaoYxDesenho = new JPanel();
        funcaoYxDesenho.add(YfuncaoX);
        funcaoYxDesenho.add(Desenho);
        
        // painel com Checkbutton tipo de grafico
        JPanel painelCheckbutton = new JPanel();
        painelCheckbutton.add(Retas);
        painelCheckbutton.add(ponto);
        painelCheckbutton.add(livre);
        painelCheckbutton.add(formula);
        
        JPanel painelLinkPontoReta = new JPanel();
        painelLinkPontoReta.setLayout(new BorderLayout());
        linkPontosRetas = new JButton("Connect Lines");
        linkPontosRetas.addActionListener(this);
        // Starts as "Connect Lines" to match the Lines radio, which is selected by default.
        linkPontosRetas.setEnabled(true);
        painelLinkPontoReta.add(linkPontosRetas, BorderLayout.CENTER);
        
        getContentPane().add(painelLinkPontoReta);
        
        // formula do grafico
        JPanel painelFormulaField = new JPanel();
        painelFormulaField.setLayout(new BorderLayout());
        painelFormulaField.add(new JLabel(" Write one Fomula "), 
                BorderLayout.NORTH);
        Formulafield = new JTextField(30);
        Formulafield.addActionListener(this);
        // Read-only until the Formula radio enables it.
        Formulafield.setEditable(false);
        painelFormulaField.add(Formulafield, BorderLayout.CENTER);
        
        JPanel painelDesenhoX = new JPanel();
        painelDesenhoX.setLayout(new BorderLayout());
        
        funcaoYxDesenho.setBorder(BorderFactory.createLoweredBevelBorder());
        painelDesenhoX.add(funcaoYxDesenho, BorderLayout.NORTH);
        
        TitledBorder titulo = BorderFactory.createTitledBorder(
                " Graphic Types");
        titulo.setTitleJustification(TitledBorder.CENTER);
        painelDesenhoX.setBorder(titulo);
        
        painelCheckbutton.setBorder(BorderFactory.createLoweredBevelBorder());
        painelDesenhoX.add(painelCheckbutton, BorderLayout.CENTER);
        
        painelFormulaField.setBorder(BorderFactory.createLoweredBevelBorder());
        painelDesenhoX.add(painelFormulaField, BorderLayout.SOUTH);
        
        JPanel s = new JPanel();
        s.add(painelDesenhoX);
        s.setBorder(BorderFactory.createRaisedBevelBorder());
        getContentPane().add(s);
        
        // botao fechar janela
        fechar = new JButton(" Close ");
        fechar.addActionListener(this);

        JPanel painelFechar = new JPanel();
        painelFechar.add(fechar);
        // The SOUTH constraint has no effect under the content pane's FlowLayout, so this panel
        // simply flows in last.
        getContentPane().add(painelFechar, BorderLayout.SOUTH);
        
        // Gives mydraw a reference back to this window once every field it might touch exists.
        mydraw.setVisualGrafico(this);
        
        setSize(830, 630);
        setLocation(120, 20);
        setVisible(true);
        
    }
    
    public GraficoGeraTabela getGraficoGeraTabelaHades(){
        return graficoInHades;
    }
    /**
     * seta o texto da fieldBitsValueX
     */
    public void setTextFieldBarramentoValueX(final String valueX) {
        fieldBitsValueX.setText(valueX);
    }
    /**
     * seta o texto da fieldBitsValueY
     */
    public void setTextFieldBarramentoValueY(final String valueY) {
        fieldBitsValueY.setText(valueY);
    }
    /**
     * Dados[ 7 ] XX0 XX GridX YY0 YY GridY DXtable
     */
    public void setScalaField(final double[] dados) {
        // Expects at least seven entries. The first six are cast to int, which truncates, so
        // -250.7 shows as -250. DX at index 6 stays a double.
        fieldX0.setText(String.valueOf((int) dados[0]));
        fieldX.setText(String.valueOf((int) dados[1]));
        fieldGridX.setText(String.valueOf((int) dados[2]));
        fieldY0.setText(String.valueOf((int) dados[3]));
        fieldY.setText(String.valueOf((int) dados[4]));
        fieldGridY.setText(String.valueOf((int) dados[5]));
        fieldDXTable.setText(String.valueOf(dados[6]));
        // Applies the values to mydraw directly, without the order and grid checks that
        // setScalaGrafico performs.
        mydraw.configGrafico((int) dados[0], (int) dados[1], (int) dados[2],
                (int) dados[3], (int) dados[4], (int) dados[5], dados[6]);
        // Sampling bits are derived from the new DX so the two fields stay consistent.
        fieldBitsValueX.setText(String.valueOf(
                mydraw.getBitsAmostragem(dados[6])));
    }
    
    // le um inteiro do campo; se invalido mostra mensagem e retorna -1
    private final int getIntField(final JTextField field,
            final String nameField) {
        // Returns the parsed int, or -1 after showing an error dialog. A real entry of -1 is
        // therefore indistinguishable from a failure to callers that test != -1.
        int aux = 0;
        try {
            aux = Integer.parseInt(field.getText().trim());
            // Only the exact names " Scala DX " and " Scala DY ", spaces included, require a value
            // of at least 1; the other fields accept zero and negatives.
            if (aux < 1 && (nameField.compareTo(
                    " Scala DX ") == 0 || nameField.compareTo(" Scala DY ") == 0)) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException except) {
            aux = -1;
            String strMin = " 1 ";
            // For "Retas DX" the minimum in the message is getMenorDXgrid() rounded up, so 2.3
            // would read 3.
            if (nameField.compareTo("Retas DX") == 0) {
                strMin = String.valueOf((int) Math.ceil(mydraw.getMenorDXgrid()));
            }
            String str = nameField + "  it should be int >= " + strMin;
            String strn = " Value of " + nameField + " wrong ";
            // For example, "abc" in the grid X field yields -1 and the message " Scala DX   it
            // should be int >= 1 ".
            JOptionPane.showMessageDialog(null, str, strn, JOptionPane.ERROR_MESSAGE);
        }
        return aux;
    }
    
    /**
     * No range check here, so 0 or 40 is returned as parsed.
     */
    public int getfieldBitsValueX() {    // amostragem
        return getIntField(fieldBitsValueX, "Amostragem");
    }

    /**
     * bits do barramento ValueY
     */
    public int getfieldBitsValueY() {
        return getIntField(fieldBitsValueY, "ValueY");
    }
    
    /**
     * DX da tabela
     */
    public double getValueFieldDXTable() {
        // Any text that fails to parse, or a value of 0 or less, shows a dialog, resets the field
        // to "1.0" and returns 1.0. For example, "-2" gives 1.0.
        double dx = 0.0;
        try {
            dx = Double.parseDouble(fieldDXTable.getText().trim());
            if (dx <= 0) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException except) {
            String str = " DX should be double > 0.0  \n\n The standard value "
                    + "will be considered Dx = 1.0";
            String str2 = " Table wrong DX ";
            JOptionPane.showMessageDialog(null, str, str2, JOptionPane.ERROR_MESSAGE);
            fieldDXTable.setText("1.0");
            dx = 1.0;
        }
        return dx;
    }
    
    // normalizar original table
    public String getTextBotaoNormalizar() {
        return normalizar.getText().trim();
    }
    
    /**
     * Locks the bit and DX fields, relabels the button "Original" and shows the normalized tab.
     */
    public void setTextBotaoNormalizarToOriginal() {
        fieldBitsValueX.setEditable(false);
        fieldBitsValueY.setEditable(false);
        fieldDXTable.setEditable(false);
        fieldDXTable.setBackground(Color.LIGHT_GRAY);
        normalizar.setText("Original");
        tablePanel.setSelectedIndex(1);
    }
    
    /**
     * Reverses the locked state and shows the original tab.
     */
    public void setTextBotaoOriginalToNormalizar() {
        fieldBitsValueX.setEditable(true);
        fieldBitsValueY.setEditable(true);
        fieldDXTable.setEditable(true);
        // Compares against the spaced " Points " string that ChecBoxHandle passes to
        // configTipoGrafics; in Points mode the DX field stays grey because it is disabled there.
        if (mydraw.getTipoGrafico().compareTo(" Points ") != 0) {
            fieldDXTable.setBackground(Color.WHITE);
        }
        normalizar.setText("Normalize");
        tablePanel.setSelectedIndex(0);
    }
    
    public void setfieldBitsValueY(final int valor) {
        fieldBitsValueY.setText(String.valueOf(valor));
    }
    
    /**
     * usuário configura  a escala para as retas que sairam plotadas juntamente com
     * grade do grafico, este metodo.
     */
    public void setScalaGrafico() {
        // All six fields are parsed before any check, so each invalid one shows its own dialog;
        // parsing DX may itself reset the field to 1.0.
        int auxX0 = getIntField(fieldX0, " Scala X0 ");
        int auxX = getIntField(fieldX, " Scala X ");
        int auxGridX = getIntField(fieldGridX, " Scala DX ");
        double auxDX = getValueFieldDXTable();
        
        int auxY0 = getIntField(fieldY0, " Scala Y0 ");
        int auxY = getIntField(fieldY, " Scala Y ");
        int auxGridY = getIntField(fieldGridY, " Scala DY ");
        
        // For example, X0 = 250 and X = 250 shows the "X <= X0" dialog and nothing is applied. An
        // invalid X0 becomes -1, passes this test against X = 250 and is rejected further down.
        if (auxX0 >= auxX) {
            JOptionPane.showMessageDialog(null,
                    " X <= X0 \n\n CORRECTION \n\n X > X0",
                    " Wrong Scala", JOptionPane.ERROR_MESSAGE);
        } else if (auxY0 >= auxY) {
            JOptionPane.showMessageDialog(null,
                    " Y <= Y0 \n\n CORRECTION \n\n Y > Y0",
                    "Wrong Scala", JOptionPane.ERROR_MESSAGE);
        } else if (auxGridX > 0 && auxGridY > 0 && auxX0 != -1 && auxX != -1 &&
                auxY0 != -1 && auxY != -1) {
            // envia os dados para a classe grafico redesenhar o desenho
            mydraw.configGrafico(auxX0, auxX, auxGridX, auxY0, auxY, auxGridY,
                    auxDX);
            // Writes DX back as parsed, so "2" becomes "2.0".
            fieldDXTable.setText(String.valueOf(auxDX));
            // Redraws as divided lines whatever graph type is selected.
            mydraw.drawTipoRetaDividid(auxDX);
        }
    }
    
    public void normalizarTabela(int ValueY) {
        
        // A bit width of 0 or less, including the -1 returned for an invalid field, leaves the
        // table untouched.
        if (ValueY > 0) {
            
            int y0tab = getIntField(fieldY0, " Scala Y0 ");
            int ytab = getIntField(fieldY, " Scala Y ");
            
            // If Y0 equals Y, normalization is skipped and the button stays "Normalize". An
            // invalid Y0 or Y becomes -1 and, as in setScalaGrafico, skips it too.
            if (y0tab != ytab && y0tab != -1 && ytab != -1) {
                mydraw.normalizarTable(ValueY, y0tab, ytab);
                // seta o texto normalizar para restaurar original
                setTextBotaoNormalizarToOriginal();
            }
            // The normalized tab is shown even when normalization was skipped.
            tablePanel.setSelectedIndex(1);
        }
    }
    
    /**
     * Reads the same field as getfieldBitsValueX; only the name shown in an error dialog differs.
     */
    public int getBitsAmostragem() {
        return getIntField(fieldBitsValueX, " Amostragem ");
    }
    
    /**
     * Trata os eventos dos botoes e campos da janela
     */
    @Override
    public void actionPerformed(final ActionEvent event) {
        // Dispatches on the event source; each branch handles one button or text field.
        if (event.getSource() == addTableHades) {
            // A "Normalize" label means the table has not been normalized yet, so sending is
            // refused.
            if (normalizar.getText().compareTo("Normalize") == 0) {
                String str = " You should normalize the table \n"
                        + " before sending her/it for the hades";
                String str2 = " you not controls normalized ";
                JOptionPane.showMessageDialog(null, str, str2, JOptionPane.ERROR_MESSAGE);
            } else {
                // The bit widths are copied as raw, untrimmed-of-meaning text; no range check is
                // applied here.
                mydraw.sendTabelaToHades();
                graficoInHades.setBitsValueX(
                        fieldBitsValueX.getText().trim());
                graficoInHades.setBitsValueY(
                        fieldBitsValueY.getText().trim());
                String str = " Success in the sending. ";
                String str2 = " Table send for the simulator Hades";
                JOptionPane.showMessageDialog(null, str, str2, JOptionPane.INFORMATION_MESSAGE);
            }
        } else if (event.getSource() == fechar) {
            dispose();
        } else if (event.getSource() == limpar) {
            // reseta o grafico
            mydraw.clearTableGraf();
            // reset table Hades, erased all points send for hades
            graficoInHades.ResetTabela();
            // If getMenorDXgrid() yields an int such as 5, the field reads "5.0" and parses as a
            // double.
            fieldDXTable.setText(mydraw.getMenorDXgrid() + ".0");
            // botao normalizar
            if (normalizar.getText().compareTo("Original") == 0) {
                setTextBotaoOriginalToNormalizar();
            }
        } else if (event.getSource() == fieldDXTable) {
            // DX is validated first, so bad text becomes 1.0 before the sampling bits are
            // recomputed from it.
            double val = getValueFieldDXTable();
            int amostragem = mydraw.getBitsAmostragem(val);
            fieldBitsValueX.setText(String.valueOf(amostragem));
            // redesenha com o novo DX
            if (mydraw.getTipoGrafico().compareTo("Formula") == 0) {
                formulagraf.gerarTableNewDx(val);
            } else {
                mydraw.drawTableNewDX(val);
            }
            
        } else if (event.getSource() == desfazer) {
            // Removing a point invalidates any normalized table, so the original view is restored.
            mydraw.delLastPonto();
            if (normalizar.getText().compareTo("Original") == 0) {
                setTextBotaoOriginalToNormalizar();
            }
        } else if (event.getSource() == linkPontosRetas) {
            // Changing the connection style also drops the normalized view first.
            if (normalizar.getText().compareTo("Original") == 0) {
                setTextBotaoOriginalToNormalizar();
            }
            // The == tests compare references. They match because every label is set from the same
            // string literal and Java interns literals; a label built at run time would fall
            // through all four tests.
            if (linkPontosRetas.getText() == "Connect Points") {
                // "Connect Points" and "Disconnect Points" toggle in Points mode, and "Connect
                // Lines" and "Disconnect Lines" in Lines mode; ChecBoxHandle sets the starting
                // label.
                mydraw.drawTipoPontoLinked();
                linkPontosRetas.setText("Disconnect Points");
            } else if (linkPontosRetas.getText() == "Disconnect Points") {
                mydraw.drawTipoPontos();
                linkPontosRetas.setText("Connect Points");
            } else if (linkPontosRetas.getText() == "Connect Lines") {
                mydraw.drawTipoRetasLinked(getValueFieldDXTable());
                linkPontosRetas.setText("Disconnect Lines");
            } else if (linkPontosRetas.getText() == "Disconnect Lines") {
                mydraw.drawTipoRetaDividid(getValueFieldDXTable());
                linkPontosRetas.setText("Connect Lines");
            }
        } else if (event.getSource() == fieldBitsValueX) {
            // An invalid field gives -1 here; the raw text is still sent to the shared table
            // before the range check.
            int amostragem = getBitsAmostragem();
            double taxa = mydraw.getTaxaAmostragem(amostragem);
            graficoInHades.setBitsValueX(fieldBitsValueX.getText().
                    trim());  // envia bitsValue para a tabela do Hades
            // DX is replaced only for 1..32 bits and a positive rate. For example, 40 bits is
            // still sent to graficoInHades, but DX and the drawing stay unchanged.
            if (amostragem > 0 && amostragem <= 32 && taxa > 0) {
                // seta taxa como DX
                fieldDXTable.setText(String.valueOf(taxa));
                // redesenha com o novo DX
                if (mydraw.getTipoGrafico().compareTo("Formula") == 0) {
                    formulagraf.gerarTableNewDx(taxa);
                } else {
                    mydraw.drawTableNewDX(taxa);
                }
            }
        } else if (event.getSource() == fieldBitsValueY) {
            // Forwarded as raw text with no parsing or range check.
            graficoInHades.setBitsValueY(fieldBitsValueY.getText().
                    trim()); // amplitude da barramentos Y valor maximo
            
        } else if (event.getSource() == normalizar) {
            if (normalizar.getText().compareTo("Normalize") == 0) {
                // normalizarTabela ignores the -1 produced by an invalid field.
                normalizarTabela(getIntField(fieldBitsValueY, "ValueY"));
                tablePanel.setSelectedIndex(1);
            } else if (normalizar.getText().compareTo("Original") == 0) {
                // Going back to the original re-applies the scale, which redraws divided lines,
                // and then unlocks the fields.
                setScalaGrafico();
                setTextBotaoOriginalToNormalizar();
            }
        } else if (event.getSource() == confGrafico) {
            setScalaGrafico();
            // Overwrites the DX that setScalaGrafico just wrote with the grid's smallest step.
            fieldDXTable.setText(mydraw.getMenorDXgrid() + ".0");
            // botao normalizar
            if (normalizar.getText().compareTo("Original") == 0) {
                setTextBotaoOriginalToNormalizar();
            }
        }
    }
    
    /**
     * Construtor classe visualGrafico, cria uma conexao entre
     * o usuário e o grafico.
     */
    public VisualGrafico(GraficoGeraTabela gtabela) {
        // The shared table is given to mydraw before inicializarInterface, which calls
        // mydraw.getJTable and setVisualGrafico.
        super(" Draw Grafics ");
        graficoInHades = gtabela;
        mydraw = new DrawGrafics();
        mydraw.setGraficoGeraTabela(graficoInHades);
        formulagraf = new FormulaGraf();
        inicializarInterface();
        
    }

    public VisualGrafico(GraficoGeraTabela gtabela, String arqs){
        super(" Draw Grafics ");
        graficoInHades = gtabela;
        mydraw = new DrawGrafics();
        mydraw.setGraficoGeraTabela(graficoInHades);
        formulagraf = new FormulaGraf();
        inicializarInterface();
        // The file is loaded only after the window is built and visible.
        mydraw.openFileTable(arqs);
    }
    
    /**
     * CLASSE ouvinte para tracar grafico de funcao
     * ou desenho do mouse.
     */
    public class ChecBoxHandle implements ItemListener {
        
        /**
         * eventos traça um tipo de grafico ou
         * informações das escalas sao trocadas
         */
        public void itemStateChanged(final ItemEvent event) {
            // Selecting or deselecting Draw switches mydraw's mode and returns to the editable
            // original view.
            if (event.getSource() == Desenho) {
                mydraw.setFuncaoOUdesenho();
                fieldBitsValueY.setEditable(true);
                setTextBotaoOriginalToNormalizar();
            } else if (Retas.isSelected()) {
                mydraw.configTipoGrafics("Lines");
                linkPontosRetas.setEnabled(true);
                linkPontosRetas.setText("Connect Lines");
                Formulafield.setText("");
                Formulafield.setBackground(Color.LIGHT_GRAY);
                Formulafield.setEnabled(false);
                // ajusta o grafico
                fieldDXTable.setText(mydraw.getMenorDXgrid() + ".0");
                fieldDXTable.setBackground(Color.WHITE);
                fieldDXTable.setEnabled(true);
                // fields Y
                fieldBitsValueX.setBackground(Color.WHITE);
                fieldBitsValueX.setEnabled(true);
                fieldBitsValueY.setBackground(Color.WHITE);
                fieldBitsValueY.setEditable(true);
                setTextBotaoOriginalToNormalizar();
                // The redraw uses the validated DX, so an invalid field becomes 1.0 here.
                mydraw.drawTipoRetaDividid(getValueFieldDXTable());
                
            } else if (ponto.isSelected()) {
                // Points mode disables DX and sampling, since each point is placed individually.
                mydraw.configTipoGrafics(" Points ");
                linkPontosRetas.setEnabled(true);
                linkPontosRetas.setText("Connect Points");
                Formulafield.setText("");
                Formulafield.setBackground(Color.LIGHT_GRAY);
                Formulafield.setEnabled(false);
                // ajusta o grafico
                fieldDXTable.setText(mydraw.getMenorDXgrid() + ".0");
                fieldDXTable.setBackground(Color.LIGHT_GRAY);
                fieldDXTable.setEnabled(false);
                // fieldbarramentro
                fieldBitsValueX.setBackground(Color.LIGHT_GRAY);
                fieldBitsValueX.setEnabled(false);
                fieldBitsValueY.setBackground(Color.WHITE);
                fieldBitsValueY.setEditable(true);
                setTextBotaoOriginalToNormalizar();
                
            } else if (livre.isSelected()) {
                // Free Draw disables the connect button and leaves its label unchanged.
                mydraw.configTipoGrafics(" Free Draw ");
                linkPontosRetas.setEnabled(false);
                Formulafield.setText("");
                Formulafield.setBackground(Color.LIGHT_GRAY);
                Formulafield.setEnabled(false);
                // ajusta o grafico
                fieldDXTable.setText(mydraw.getMenorDXgrid() + ".0");
                fieldDXTable.setBackground(Color.WHITE);
                fieldDXTable.setEnabled(true);
                // fieldbarramentro
                fieldBitsValueX.setBackground(Color.WHITE);
                fieldBitsValueX.setEnabled(true);
                fieldBitsValueY.setBackground(Color.WHITE);
                fieldBitsValueY.setEditable(true);
                setTextBotaoOriginalToNormalizar();
                
            } else if (formula.isSelected()) {
                mydraw.configTipoGrafics("Formula");
                linkPontosRetas.setEnabled(false);
                // field y(x) formula do grafico
                Formulafield.setEnabled(true);
                Formulafield.setEditable(true);
                Formulafield.setText("");
                Formulafield.setBackground(Color.WHITE);
                // Binds formulagraf to the formula field and the drawing each time Formula is
                // chosen.
                formulagraf.setFormulaGraf(Formulafield, mydraw);
                // ajusta o grafico
                fieldDXTable.setText(mydraw.getMenorDXgrid() + ".0");
                fieldDXTable.setBackground(Color.WHITE);
                fieldDXTable.setEnabled(true);
                // fieldbarramentro
                fieldBitsValueX.setBackground(Color.WHITE);
                fieldBitsValueX.setEnabled(true);
                fieldBitsValueY.setBackground(Color.WHITE);
                fieldBitsValueY.setEditable(true);
                // Each graph-type branch ends here, so any change of type returns the window to
                // the original, unnormalized view.
                setTextBotaoOriginalToNormalizar();
            }
        }        
    }
}
