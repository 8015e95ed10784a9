package app;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Buttons are kept in parallel Vectors indexed together: add appends one entry to each, and build
 * copies them into the arrays that paint reads. build must run after the last add and before
 * paint, or paint meets null arrays.
 */
public final class ButtonGroup {

	//Attributes
	private Vector labels;
	private Vector codes;
	private Vector normalImages;
	private Vector hoverImages;
	private Vector selectedImages;
	private Vector pressedImages;
	private Vector xPositions;
	private Vector yPositions;
	private String[] labelArray;
	private int[] codeArray;
	private Image[] normalImageArray;
	private Image[] hoverImageArray;
	private Image[] selectedImageArray;
	private Image[] pressedImageArray;
	private int[] xArray;
	private int[] yArray;
	/**
	 * paint compares these coordinates against each button's image bounds to choose its hover
	 * state.
	 */
	public int pointerX;
	public int pointerY;
	public String hoveredLabel = "N/A";
	public int hoveredIndex = -1;
	
	//Construcor
	public ButtonGroup(StartMidlet midlet) {
		labels = new Vector();
		codes = new Vector();
		normalImages = new Vector();
		hoverImages = new Vector();
		selectedImages = new Vector();
		pressedImages = new Vector();
		xPositions = new Vector();
		yPositions = new Vector();
	}
	
	public final void clear() {
		labels.removeAllElements();
		codes.removeAllElements();
		normalImages.removeAllElements();
		hoverImages.removeAllElements();
		selectedImages.removeAllElements();
		pressedImages.removeAllElements();
		xPositions.removeAllElements();
		yPositions.removeAllElements();
	}
	
	public final void add(String label, int code, Image normalImage, Image hoverImage, Image selectedImage, Image pressedImage, int x, int y) {
		labels.addElement(label);
		// The code and the x and y positions are stored as decimal strings and parsed back in
		// build. For example, code 7 becomes "7" and then 7 again.
		codes.addElement((new StringBuffer()).append(code).toString());
		normalImages.addElement(normalImage);
		hoverImages.addElement(hoverImage);
		selectedImages.addElement(selectedImage);
		pressedImages.addElement(pressedImage);
		xPositions.addElement((new StringBuffer()).append(x).toString());
		yPositions.addElement((new StringBuffer()).append(y).toString());
	}
	
	public final void build() {
		// && binds tighter than ||, so arrays are rebuilt when both selected and pressed images
		// exist or when both position lists are non-empty. If neither holds, the previous arrays
		// stay in use.
		if(selectedImages.size() != 0 && pressedImages.size() != 0 || xPositions.size() != 0 && yPositions.size() != 0) {
			labelArray = new String[labels.size()];
			codeArray = new int[codes.size()];
			normalImageArray = new Image[codes.size()];
			hoverImageArray = new Image[hoverImages.size()];
			selectedImageArray = new Image[selectedImages.size()];
			pressedImageArray = new Image[pressedImages.size()];
			xArray = new int[xPositions.size()];
			yArray = new int[yPositions.size()];
			// All Vectors have the same size, because add appends to every one of them.
			for(int i = 0; i < codes.size(); i++)
			{
				labelArray[i] = (String)labels.elementAt(i);
				codeArray[i] = Integer.parseInt(codes.elementAt(i).toString());
				if(normalImages.elementAt(i) != null)
					normalImageArray[i] = (Image)normalImages.elementAt(i);
				else
					normalImageArray[i] = null;
				if(hoverImages.elementAt(i) != null)
					hoverImageArray[i] = (Image)hoverImages.elementAt(i);
				else
					hoverImageArray[i] = null;
				selectedImageArray[i] = (Image)selectedImages.elementAt(i);
				pressedImageArray[i] = (Image)pressedImages.elementAt(i);				
				xArray[i] = Integer.parseInt(xPositions.elementAt(i).toString());
				yArray[i] = Integer.parseInt(yPositions.elementAt(i).toString());
			}
			
		
		}
	}
	
	public final void paint(Graphics g) {
		for(int i = 0; i < codeArray.length; i++)
		{
			
			// While a release is pending on the hovered button, its pressed image is drawn without
			// a hit test, so hoveredIndex keeps pointing at it.
			if(MenuCanvas.releasePending && hoveredIndex == i ) {
				if(normalImageArray[i] != null)
				{System.out.println("i11111111111"+i);
					g.drawImage(normalImageArray[i], xArray[i], yArray[i], Graphics.HCENTER | Graphics.VCENTER);
				}
				g.drawImage(pressedImageArray[i], xArray[i], yArray[i], Graphics.HCENTER | Graphics.VCENTER);
			}
			else 
			{
				if(normalImageArray[i] != null)
				{
					// The hit area is centred on (x, y) and uses strict bounds. For example, x =
					// 100 and width 40 accept pointerX from 81 to 119.
					if(pointerX > (xArray[i] - normalImageArray[i].getWidth() / 2) && pointerX < (xArray[i] + normalImageArray[i].getWidth() / 2) && pointerY > (yArray[i] - normalImageArray[i].getHeight() / 2) && pointerY < (yArray[i] + normalImageArray[i].getHeight() / 2))
					{
						hoveredLabel = labelArray[i];
						hoveredIndex = i;
						// A hovered button's normal image is shifted left by a tenth of its width,
						// for example 4 pixels for width 40.
						g.drawImage(normalImageArray[i], (xArray[i] - normalImageArray[i].getWidth() / 10), yArray[i], Graphics.HCENTER | Graphics.VCENTER);
						g.drawImage(normalImageArray[i], (xArray[i] - normalImageArray[i].getWidth() / 10), yArray[i], Graphics.HCENTER | Graphics.VCENTER);
						g.drawImage(selectedImageArray[i], xArray[i], yArray[i], Graphics.HCENTER | Graphics.VCENTER);
					} 
					else 
					{
						g.drawImage(normalImageArray[i], xArray[i], yArray[i], Graphics.HCENTER | Graphics.VCENTER);
						g.drawImage(pressedImageArray[i], xArray[i], yArray[i], Graphics.HCENTER | Graphics.VCENTER);
					}
				}
				else 
				{
					
					if(hoverImageArray[i] != null)
					{
						// The hover image sits below the selected image, its centre at y + half
						// the selected height + 10. The hit area extends downward to the hover
						// image's centre.
						g.drawImage(hoverImageArray[i], xArray[i], (yArray[i] + selectedImageArray[i].getHeight()/2) + 10, Graphics.HCENTER | Graphics.VCENTER);
						if(pointerX > (xArray[i] - selectedImageArray[i].getWidth() / 2) && pointerX < (xArray[i] + selectedImageArray[i].getWidth() / 2) && pointerY > (yArray[i] - selectedImageArray[i].getHeight() / 2) && pointerY < (yArray[i] + selectedImageArray[i].getHeight() / 2 + 10 + hoverImageArray[i].getHeight()/2))
						{
							hoveredLabel = labelArray[i];
							hoveredIndex = i;
							g.drawImage(selectedImageArray[i], xArray[i], yArray[i], Graphics.HCENTER | Graphics.VCENTER);
						} 
						else 
						{
							g.drawImage(pressedImageArray[i], xArray[i], yArray[i], Graphics.HCENTER | Graphics.VCENTER);
						}
					}
					else
					{
						if(pointerX > (xArray[i] - selectedImageArray[i].getWidth() / 2) && pointerX < (xArray[i] + selectedImageArray[i].getWidth() / 2) && pointerY > (yArray[i] - selectedImageArray[i].getHeight() / 2) && pointerY < (yArray[i] + selectedImageArray[i].getHeight() / 2))
						{
							hoveredLabel = labelArray[i];
							hoveredIndex = i;
							g.drawImage(selectedImageArray[i], xArray[i], yArray[i], Graphics.HCENTER | Graphics.VCENTER);
						}						
						else 
						{
							g.drawImage(pressedImageArray[i], xArray[i], yArray[i], Graphics.HCENTER | Graphics.VCENTER);
						}
					}					
				}
			}
		}
	}

	public final void setPointer(int x, int y) {
		// hoveredIndex -1 and "N/A" mean that no button is hovered. paint sets them again if the
		// pointer lies inside a button.
		hoveredIndex = -1;
		hoveredLabel = "N/A";
		pointerX = x;
		pointerY = y;
	}

	public final void setPointerAndReset(int x, int y) {
		this.pointerX = x;
		this.pointerY = y;
		this.hoveredIndex = -1;
		hoveredLabel = "N/A";
	}

	public final void clearPointer()
    {
        hoveredIndex = -1;
        hoveredLabel = "N/A";
        pointerX = -10;
        pointerY = -10;
    }

}
