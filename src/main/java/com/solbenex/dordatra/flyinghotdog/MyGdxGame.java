/*
 * Runs a side-scrolling tap-to-fly game on libGDX: create loads sounds, textures, the font and the
 * stored top score, then starts a tween that bobs the bird while the splash is shown. Each render
 * call advances the tween manager and draws the background, pipes, ground strip, bird and text;
 * after the splash it also moves the bird from time, initialVelocity and acceleration. A touch
 * ends the splash, restarts the game when the again sprite is hit after landing, and calls Jump,
 * which restarts the arc from the bird's drawn height. Pipe pairs live in two parallel lists, and
 * the leading pair is recycled and scored in checkPipeEndAndGenerate. The game ends when the bird
 * reaches the ground line at 0.2 of the screen height or hits the leading pair, and a new best
 * score is written to a local file.
 */
package com.solbenex.dordatra.flyinghotdog;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Cubic;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MyGdxGame implements ApplicationListener,InputProcessor {
	private static final int BIRD_FRAME_COLS = 1;
	private static final int BIRD_FRAME_ROWS = 1;
	private static final int PIPES = 5;
	private static int GROUND = 5;
	private float mScreenHeight;
	private float mScreenWidth;
	private float mRatio;
	/**
	 * X offset of the repeating ground strip; render lowers it by speed times delta and sets it
	 * back to 0 once it drops below minus twice the ground texture width.
	 */
	private float fGround = 0.0f;
	/**
	 * Kept between frames, so the tilt eases back toward level over several frames instead of
	 * jumping to it.
	 */
	private float fBirdRotation;
	public FileHandle mFile;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private Texture texture;
	private Texture texture_bird; 
	private Texture texture_ground;
	private Texture texture_ground_alpha;
	private Texture texture_pipe;
	private Texture texture_again;
	private Sprite sprite;
	private Sprite sprite_bird;
	private Sprite sprite_ground;
	private Sprite sprite_again;
	private Animation<TextureRegion> birdAnimation; 
	private TextureRegion[] birdFrames; 
	private TextureRegion birdCurrentFrame;
	public BitmapFont mFont;
	private Vector2 vBirdPosition;
	private final TweenManager tweenManager = new TweenManager();
	/**
	 * Clock of the current arc in scaled units: render adds 15 per real second, and Jump and the
	 * ceiling clamp set it back to 0.
	 */
	private float time = 0;
	private float velocity = 0;
	/**
	 * 30 for the first arc after start, 40 after each Jump, and 0 after the ceiling clamp.
	 */
	private float initialVelocity = 30.0f;
	private float acceleration = -9.8f;
	/**
	 * Offset from vBirdPosition.y; the drawn bird and its hit box sit at vBirdPosition.y +
	 * displacement.
	 */
	private float displacement = 0;
	/**
	 * Parallel with mPipes_Reverse: index i in both lists is one pair sharing the same x, and both
	 * lists gain and lose entries together.
	 */
	private List<Sprite> mPipes = new ArrayList<Sprite>();
	private List<Sprite> mPipes_Reverse = new ArrayList<Sprite>();
	private List<Sprite> mGround = new ArrayList<Sprite>();
	private Timeline mSplashTimeLine;
	/**
	 * True until the first touch; while it is set, pipes and physics are skipped and the title is
	 * drawn instead of the score.
	 */
	private boolean mIsSplash = true;
	public boolean bIsGameEnded = false;
	public int mScore = 0;
	public int mMaxScore = 0;
	/**
	 * Set once the leading pair passes mid-screen so that pair scores only once; cleared when a
	 * new pair takes the lead.
	 */
	public boolean mScoreReset = false;
	/**
	 * Pixels per second for pipes and ground; each point adds 5, so after 10 points it is 250, and
	 * resetGame sets it back to 200.
	 */
	public float mSpeedMoving = 200.0f;
	/**
	 * The end conditions are checked every frame after the game ends, so this keeps the hit sound
	 * to one play per game.
	 */
	public boolean bPlayHitOnce = false;
	public Rectangle mRectangleBird;
	public Rectangle mRectanglePipe0;
	public Rectangle mRectanglePipe0_Reverse;
	
	public Sound sound_Die;
	public Sound sound_Jump;
	public Sound sound_Money;
	public Sound sound_Night;
	public Music music_background;

	public int r = 0;
	@Override
	public void create () {
	float w = Gdx.graphics.getWidth();
	float h = Gdx.graphics.getHeight();
	sound_Die = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_hit.wav"));
	sound_Jump = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_wing.wav"));
	sound_Money = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_point.wav"));
	sound_Night = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_night.mp3"));
	mScreenWidth = w;
	mScreenHeight = h;
	mRatio = mScreenHeight/ mScreenWidth;

	// Number of 37 px ground tiles across the screen plus two; at 480 px wide, 480/37 is 12 in
	// integer division, giving 14.
	GROUND = ((int) mScreenWidth/37) + 2;
		
	camera = new OrthographicCamera(w,h);
	// With y-down off, the origin is bottom-left and y grows upward, one unit per screen pixel.
	camera.setToOrtho(false, mScreenWidth , mScreenHeight);
	batch = new SpriteBatch();
	mFont = new BitmapFont(Gdx.files.internal("font/calibri.fnt"),Gdx.files.internal("font/calibri.png"),false);
	
	mFont.getData().setScale(1.5f);
	mFile = Gdx.files.local("score.txt");
	// On first run the file is created holding "0", so the parse below reads 0.
	if (mFile.exists() == false)
		mFile.writeString("0", false);
	mMaxScore = Integer.parseInt(mFile.readString());
	
	texture = new Texture(Gdx.files.internal("data/background.png"));
	texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	texture_bird = new Texture(Gdx.files.internal("data/bird.png"));
	texture_bird.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	texture_ground = new Texture(Gdx.files.internal("data/ground.png"));
	texture_ground.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	// Repeat on the horizontal axis lets the ground draw in render stretch u from 0 to 16 and tile
	// the image 16 times across the strip.
	texture_ground.setWrap(Texture.TextureWrap.Repeat,Texture.TextureWrap.ClampToEdge);
	texture_ground_alpha = new Texture(Gdx.files.internal("data/ground_alpha.png"));
	texture_ground_alpha.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	texture_ground_alpha.setWrap(Texture.TextureWrap.Repeat,Texture.TextureWrap.ClampToEdge);	
	texture_pipe = new Texture(Gdx.files.internal("data/pipe.png"));
	texture_pipe.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	texture_again = new Texture(Gdx.files.internal("data/again.png"));
	texture_again.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	
	// With one column and one row the split yields a single region covering the whole bird
	// texture, so the animation holds one frame.
	TextureRegion[][] tmp = TextureRegion.split(texture_bird, 
	texture_bird.getWidth()/BIRD_FRAME_COLS, 
	texture_bird.getHeight()/BIRD_FRAME_ROWS); 
	birdFrames = new TextureRegion[BIRD_FRAME_COLS * BIRD_FRAME_ROWS]; 
	int index = 0;
	for (int i = 0; i < BIRD_FRAME_ROWS; i++) {
		for (int j = 0; j < BIRD_FRAME_COLS; j++) {
		birdFrames[index++] = tmp[i][j];
		}
	}
	birdAnimation = new Animation(1.25f, birdFrames); 

	TextureRegion region  = new TextureRegion(texture, 0, 0, 768, 896);
	TextureRegion region_bird  = new TextureRegion(texture_bird, 0,0, texture_bird.getWidth()/BIRD_FRAME_COLS, texture_bird.getHeight());
	TextureRegion region_ground  = new TextureRegion(texture_ground, 0, 0, 37, 128);
	TextureRegion region_again  = new TextureRegion(texture_again, 0, 0, 140, 63);
	
	sprite = new Sprite(region);
	// The background fills the full width and the upper 0.8 of the height; the position below puts
	// it against the top, leaving the lower 0.2 for the ground.
	sprite.setSize(mScreenWidth, mScreenHeight*0.8f);
	sprite.setOrigin(0,0);
	
	sprite.setPosition(0.0f, mScreenHeight-sprite.getHeight());

	sprite_bird = new Sprite(region_bird);
	sprite_bird.setSize(texture_bird.getWidth()/BIRD_FRAME_COLS, texture_bird.getHeight());
	sprite_bird.setOrigin(sprite_bird.getWidth()/2, sprite_bird.getHeight()/2);
	
	// Screen centre minus half the sprite; this is the base that jump displacement is added to,
	// and the sprite starts 30 px lower to match the low end of the bob tween.
	vBirdPosition = new Vector2(mScreenWidth/2 - sprite_bird.getWidth()/2,mScreenHeight/2 - sprite_bird.getHeight()/2);
	sprite_bird.setPosition(vBirdPosition.x,vBirdPosition.y-30);
	
	sprite_again = new Sprite(region_again);
	sprite_again.setSize(region_again.getRegionWidth(),region_again.getRegionHeight());
	sprite_again.setOrigin(sprite_again.getWidth()/2,sprite_again.getHeight()/2);
	sprite_again.setPosition(mScreenWidth/2 - sprite_again.getWidth()/2,(mScreenHeight/2 - sprite_again.getHeight()/2));
	
	// Registering the accessor is what lets Tween animate Sprite objects; it must happen before
	// the timeline below is built.
	Tween.registerAccessor(Sprite.class, new SpriteAccessor());

	// splash: bird bobs up and down until the first touch (tween type 1 drives x and y)
	mSplashTimeLine = Timeline.createSequence()
		.push(Tween.to(sprite_bird, 1, 0.4f).target(vBirdPosition.x,vBirdPosition.y+15.0f).ease(Cubic.INOUT))
		.push(Tween.to(sprite_bird, 1, 0.4f).target(vBirdPosition.x,vBirdPosition.y-30.0f).ease(Cubic.INOUT))
		.repeat(Tween.INFINITY, 0.0f)
		.start(tweenManager);
		
	// Input goes to this class so touches reach touchDown; the pipes and both collision rectangles
	// must exist before the first render.
	Gdx.input.setInputProcessor(this);
	generatePipes();
	mRectangleBird = new Rectangle();
	
	}
	
	/**
	 * Draws each pair, faded to 0.2 alpha once the game has ended; both lists must hold at least
	 * PIPES entries.
	 */
	public void renderPipes(SpriteBatch batch1){
		for ( int i = 0; i < PIPES; i++){
			Sprite pipe = mPipes.get(i);
			if (bIsGameEnded == false)
				pipe.draw(batch1);
			else
				pipe.draw(batch1, 0.2f);
			
			Sprite pipe_reverse = mPipes_Reverse.get(i);
			if (bIsGameEnded == false)
				pipe_reverse.draw(batch1);
			else
				pipe_reverse.draw(batch1,0.2f);
		}
	}
	public void renderGround(SpriteBatch batch1){
		for ( int i = 0; i < GROUND; i++){
			Sprite ground = mGround.get(i);
				ground.draw(batch1);
		}
	}

	/**
	 * Moves each lower pipe by speed times delta and copies its x to the upper pipe so the pair
	 * stays aligned; at 200 px/s and 1/60 s that is about 3.3 px per frame.
	 */
	public void movePipes() {
		for ( int i = 0; i < PIPES; i++){
			Sprite pipe = mPipes.get(i);
			float x = pipe.getX();
			x -= mSpeedMoving * Gdx.graphics.getDeltaTime();
			pipe.setX(x);
			
			Sprite pipe_reverse = mPipes_Reverse.get(i);
			pipe_reverse.setX(x);
			
			// only the leading pair is used for collision
			if (i == 0){
				mRectanglePipe0.x = pipe.getX(); 
				mRectanglePipe0.y = pipe.getY(); 
				mRectanglePipe0.width = pipe.getWidth(); 
				mRectanglePipe0.height = pipe.getHeight(); 
				mRectanglePipe0_Reverse.x =  pipe_reverse.getX(); 
				mRectanglePipe0_Reverse.y = pipe_reverse.getY(); 
				mRectanglePipe0_Reverse.width = pipe_reverse.getWidth(); 
				mRectanglePipe0_Reverse.height = pipe_reverse.getHeight(); 
			}
			
				
		}
	}
	public void moveGround() {
		for ( int i = 0; i < GROUND; i++){
			Sprite ground = mGround.get(i);
			float x = ground.getX();
			x -= mSpeedMoving * Gdx.graphics.getDeltaTime();
			ground.setX(x);
		}
	}
	/**
	 * Appends one tile 37 px wide and 0.2 of the screen high, with its left edge at nIndex times
	 * 50 px.
	 */
	public void generateGround(int nIndex, boolean Reset){
		TextureRegion region_ground  = new TextureRegion(texture_ground, 0, 0, 37, 128);
		Sprite sprite_ground = new Sprite(region_ground);
		sprite_ground.setSize(37,mScreenHeight * 0.2f);
		sprite_ground.setOrigin(0,0);
		sprite_ground.setPosition(nIndex*50,0);
		mGround.add(sprite_ground);
	}
	public void generatePipe(int nIndex, boolean NoReset){
		TextureRegion region_pipe  = new TextureRegion(texture_pipe, 0, 0, 138, 1100);
		// Vertical opening between the lower and upper pipe, a quarter of the screen height.
		float GAP = mScreenHeight*0.25f;
		float nPlus = mScreenWidth * 2.0f;
		
		if (NoReset == false){
			nPlus = -100.0f;
		}
		
		// The cast applies to GAP alone, then integer math: at 800 px high, GAP = 200 and
		// distance is 0..299.
		float distance = new Random().nextInt((int)GAP*3/2);
		Sprite sprite_pipe = new Sprite(region_pipe);
		// Drawn at half the size of the 138 by 1100 texture region.
		sprite_pipe.setSize(69,550);
		sprite_pipe.setOrigin(sprite_pipe.getWidth()/2,sprite_pipe.getHeight()/2);
		// Pipes are 0.8 screen widths apart. With nPlus = 2w the first starts two screens right.
		// The top of the lower pipe sits at 0.2h + GAP/4 + distance, e.g. 210..509 at 800 px.
		sprite_pipe.setPosition(mScreenWidth * 0.8f * nIndex + nPlus,0-(sprite_pipe.getHeight() - GAP/4 - distance)+ mScreenHeight*0.2f);
		
		mPipes.add(sprite_pipe);
		
		// upper pipe sits one gap above the lower one, flipped
		Sprite sprite_pipe_inverse = new Sprite(region_pipe);
		sprite_pipe_inverse.setSize(69,550);
		sprite_pipe_inverse.setOrigin(sprite_pipe_inverse.getWidth()/2,sprite_pipe_inverse.getHeight()/2);
		sprite_pipe_inverse.setPosition(mScreenWidth * 0.8f * nIndex + nPlus,sprite_pipe.getY() + sprite_pipe.getHeight() + GAP);
		// Rotating 180 degrees about the centre origin flips the image but leaves its rectangle
		// where it is, so getX and getY still give the collision box used in movePipes.
		sprite_pipe_inverse.setRotation(180);
		
		mPipes_Reverse.add(sprite_pipe_inverse);
		
	}
	/**
	 * Builds pairs at indices 0 to 4 and new collision rectangles, which stay at zero size until
	 * movePipes copies the leading pair into them.
	 */
	public void generatePipes(){
		for (int i = 0; i < PIPES ; i++){
			generatePipe(i,true);
		}
		mRectanglePipe0 = new Rectangle();
		mRectanglePipe0_Reverse = new Rectangle();
	}
	public void generateGround(){
		for (int i = 0; i < GROUND ; i++){
			generateGround(i,true);
		}
	}
	public void checkPipeEndAndGenerate(){
		Sprite first_pipe = mPipes.get(0);
		// The leading pair is dropped at 100 px off screen and a new pair is appended. With index
		// PIPES (5) and nPlus -100 it lands at 4w - 100, e.g. 1820 at 480 px wide.
		if (first_pipe.getX() < -100.0f){
			mPipes.remove(0);
			mPipes_Reverse.remove(0);
			generatePipe(PIPES,false);
			mScoreReset = false;
			// The leading pair is read again so the score test applies to the pair that now leads.
			first_pipe = mPipes.get(0);
		}
		// Scores when the leading pair crosses mid-screen, e.g. x below 240 at 480 px wide; pipes
		// stop moving once the game ends, so no further points come from here although render
		// still calls it.
		if (first_pipe.getX() < mScreenWidth/2 && mScoreReset == false){
			mScore++;
			mScoreReset = true;
			mSpeedMoving += 5.0f;
			sound_Money.play(1.0f);
		}
	}
	/**
	 * Returns to the splash state with fresh pipes. time, initialVelocity and displacement are
	 * left alone, since physics is skipped during the splash and the touch that ends it calls
	 * Jump, which restarts the arc.
	 */
	public void resetGame(){
		bIsGameEnded = false;	
		mPipes.clear();
		mPipes_Reverse.clear();
		mIsSplash = true;
		mScore = 0;
		mScoreReset = false;
		mSpeedMoving = 200.0f;
		bPlayHitOnce = false;
		vBirdPosition = new Vector2(mScreenWidth/2 - sprite_bird.getWidth()/2,mScreenHeight/2 - sprite_bird.getHeight()/2);
		sprite_bird.setPosition(vBirdPosition.x,vBirdPosition.y-30);
		sprite_bird.setRotation(0);
		// A new bob timeline is needed because touchDown killed the previous one when the last
		// splash ended.
		mSplashTimeLine = Timeline.createSequence()
		.push(Tween.to(sprite_bird, 1, 0.4f).target(vBirdPosition.x,vBirdPosition.y+15.0f).ease(Cubic.INOUT))
		.push(Tween.to(sprite_bird, 1, 0.4f).target(vBirdPosition.x,vBirdPosition.y-30.0f).ease(Cubic.INOUT))
		.repeat(Tween.INFINITY, 0.0f)
		.start(tweenManager);
		generatePipes();
		
	}
	/**
	 * Drops a tile once it is fully off-screen to the left and appends a new one at index GROUND.
	 */
	public void checkGroundEndAndGenerate(){
		Sprite first_ground = mGround.get(0);
		if (first_ground.getX() <= -37.0f){
			mGround.remove(0);
			generateGround(GROUND,false);
		}
	}
	@Override
	public void dispose () {
		batch.dispose();
		texture.dispose();
		texture_bird.dispose();
		texture_ground.dispose();
		texture_ground_alpha.dispose();
		texture_pipe.dispose();
		texture_again.dispose();
		mFont.dispose();
		sound_Die.dispose();
		sound_Jump.dispose();
		sound_Money.dispose();
		sound_Night.dispose();
	}

	@Override
	public void render () {
		
		Gdx.gl.glClearColor(1f, 1f, 1f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Scaling by 15 sets the pace of the arc: with initialVelocity 40 and acceleration -9.8,
		// velocity reaches 0 at time 4.08, about 0.27 real seconds, after a rise of 40·4.08 −
		// 4.9·4.08² ≈ 81.6 px.
		time += Gdx.graphics.getDeltaTime()*15.0f;
		tweenManager.update(Gdx.graphics.getDeltaTime()); 
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		if (bIsGameEnded == false)
			sprite.draw(batch);
		else
			sprite.draw(batch,0.2f);
		
		if (bIsGameEnded == false)	
			fGround -= mSpeedMoving * Gdx.graphics.getDeltaTime();
		if (fGround < -texture_ground.getWidth()*2)
			fGround = 0.0f;
		// Pipes appear and move only after the splash; the leading-pair check still runs after the
		// game ends.
		if (mIsSplash == false) {
			renderPipes(batch);
			if (bIsGameEnded == false)
				movePipes();
			checkPipeEndAndGenerate();
			
		}	
		
		// ground is one repeating strip scrolled by fGround
		if (bIsGameEnded == false)
			batch.draw(texture_ground,fGround,0.0f,texture_ground.getWidth()*30,mScreenHeight*0.2f,0,1,16,0);
		else
			batch.draw(texture_ground_alpha,fGround,0.0f,texture_ground.getWidth()*30,mScreenHeight*0.2f,0,1,16,0);
		
		if (bIsGameEnded == false)
			birdCurrentFrame = birdAnimation.getKeyFrame(0,true); 
		sprite_bird.setRegion(birdCurrentFrame);
		if (bIsGameEnded == false)
			sprite_bird.draw(batch);
		else
			sprite_bird.draw(batch,0.2f);
		 
		// The again button shows only once the bird rests on the ground line; touchDown uses the
		// same test.
		if (bIsGameEnded && (vBirdPosition.y + displacement <= mScreenHeight*0.2f))
			sprite_again.draw(batch);
		
		if (mIsSplash == false){
			if (bIsGameEnded){
				mFont.setColor(Color.BLACK);
				mFont.getData().setScale(1.0f);
				// Measures the text at the current scale so it can be centred; the scale is set
				// just before for that reason.
				GlyphLayout bound = new GlyphLayout(mFont, "Score : " + mScore + " ( Top Score : " + mMaxScore + " )");
				mFont.draw(batch,"Score : " + mScore + " ( Top Score : " + mMaxScore + " )",mScreenWidth/2 - bound.width/2, mScreenHeight - mScreenHeight/8);
			}else{
				mFont.setColor(Color.BLUE);
				mFont.getData().setScale(2.0f);
				GlyphLayout bound = new GlyphLayout(mFont, mScore + "");
				mFont.draw(batch,mScore+"",mScreenWidth/2 -bound.width/2, mScreenHeight - mScreenHeight/8);
			}
		}else{
			mFont.setColor(Color.BLUE);
			mFont.getData().setScale(2.0f);
			GlyphLayout bound = new GlyphLayout(mFont, "Hotdog Bird");
			mFont.draw(batch,"Hotdog Bird",mScreenWidth/2 - bound.width/2,mScreenHeight - mScreenHeight/8);
		}
		batch.end();
		// Physics runs after batch.end, so the position set here is what the next frame draws.
		if (mIsSplash == false){
			// uniformly accelerated motion since the last jump
			velocity = initialVelocity + acceleration * time;
			displacement= 0.5f * (velocity+ initialVelocity) * time;
			// If the arc would carry the bird past the top, the arc restarts from rest at the top
			// edge, and the bird falls from there on the following frames.
			if (vBirdPosition.y + displacement > mScreenHeight - sprite_bird.getHeight()){
				time = 0.0f;
				velocity = 0.0f;
				initialVelocity = 0.0f;
				vBirdPosition.y = mScreenHeight - sprite_bird.getHeight();
			}
			// The ground line is 0.2 of the screen height; landing pins the bird there and ends
			// the game, and this branch keeps firing every frame afterwards, which holds
			// displacement at 0.
			if (vBirdPosition.y + displacement <= mScreenHeight*0.2f){
				displacement = 0.0f;
				vBirdPosition.y = mScreenHeight*0.2f;
				bIsGameEnded = true;
				if (bPlayHitOnce == false)
					sound_Die.play(1.0f);
				bPlayHitOnce = true;
				if (mScore > mMaxScore){
					// The score is stored as plain text, the form that create parses back.
					mFile.writeString(  mScore + ""  , false);
					mMaxScore = mScore;
				}
					
			}
			// The hit box is the unrotated sprite rectangle at the drawn position.
			mRectangleBird.x = vBirdPosition.x;
			mRectangleBird.y = vBirdPosition.y + displacement;
			mRectangleBird.width = sprite_bird.getWidth();
			mRectangleBird.height = sprite_bird.getHeight();
			Rectangle inter = new Rectangle();
			// A hit ends the game with the same sound and record handling as landing; the bird
			// keeps falling until the ground branch pins it.
			if (Intersector.intersectRectangles(mRectangleBird, mRectanglePipe0, inter) == true || Intersector.intersectRectangles(mRectangleBird, mRectanglePipe0_Reverse, inter) == true){
				bIsGameEnded = true;
				if (bPlayHitOnce == false)
					sound_Die.play(1.0f);
				bPlayHitOnce = true;
				if (mScore > mMaxScore){
					mFile.writeString(  mScore + ""  , false);
					mMaxScore = mScore;
				}
				
			}
					
			sprite_bird.setPosition(vBirdPosition.x,vBirdPosition.y+displacement);
			// When falling faster than 10, the tilt equals velocity in degrees, capped at -90,
			// e.g. velocity -40 gives -40 degrees; when rising it adds a quarter of velocity per
			// frame, 10 degrees at velocity 40, until level; between -10 and 0 the tilt is kept.
			if (velocity < -10.0f){
				fBirdRotation = velocity;
				if (fBirdRotation < -90.0f)
					fBirdRotation = -90.0f;
			} else if (velocity > 0.0f){
				if (fBirdRotation < 0.0f)
					fBirdRotation += velocity/4;
				if (fBirdRotation > 0.0f)
					fBirdRotation = 0.0f;
					
			}
			sprite_bird.setRotation(fBirdRotation);
		}		
	}
	/**
	 * Folds the current displacement into the base so the new arc starts where the bird is drawn,
	 * then restarts the clock with upward speed 40; ignored once the game has ended.
	 */
	public void Jump(){
			if (bIsGameEnded == false){
				sound_Jump.play(1.0f);
				vBirdPosition.y = vBirdPosition.y + displacement;
				time  = 0;
				initialVelocity = 40f;
			}
	}
	@Override
	public void resize (int width, int height) {
	}

	@Override
	public void pause () {
	}

	@Override
	public void resume () {
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// The first touch both ends the splash and, through the Jump call below, starts the first
		// arc.
		if (mIsSplash){
			mIsSplash = false;
			mSplashTimeLine.kill();
		}
		// Touch y grows downward while sprite y grows upward; the containment test still matches
		// because the again sprite is centred vertically on the screen.
		if (bIsGameEnded && vBirdPosition.y + displacement <= mScreenHeight*0.2f){
			if ( sprite_again.getBoundingRectangle().contains(screenX, screenY) )
				resetGame();
		}
		// Runs on every touch; after a restart it only primes the arc, since physics stays off
		// until the next touch ends the splash.
		Jump();
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
